// Stand-in for a player on the Minecraft server: it keeps and prints all that the server shows or sets for it.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.scoreboard.*;

public class Player implements CommandSender {
	public final List<String> seen = new ArrayList<>();
	private final String name;
	private final List<String> permissions;
	private String displayName;

	public Player(String name, String... permissions) {
		this.name = name;
		this.displayName = name;
		this.permissions = Arrays.asList(permissions);
	}

	private void show(String s) {
		seen.add(s);
		System.out.println("[" + name + "] " + s);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		show(message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		show("display name: " + displayName);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setScoreboard(Scoreboard sb) {
		show("tab list: " + sb.names());
	}

	public void setPlayerListHeaderFooter(String header, String footer) {
		show("header: " + header + " footer: " + footer);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title: " + title + " / " + subtitle + " " + fadeIn + "/" + stay + "/" + fadeOut);
	}
}
