// Stand-in for a player on the Minecraft server.
package org.bukkit.entity;

import org.bukkit.command.*;
import org.bukkit.scoreboard.*;

public class Player extends CommandSender {
	private String displayName;

	public Player(String name, String... permissions) {
		super(name, permissions);
		this.displayName = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		// Unlike the real server, this call also records a line in the player's seen list.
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
