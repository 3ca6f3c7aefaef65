// Stand-in for a player or the console: it keeps and prints all that the server shows it.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	public final List<String> seen = new ArrayList<>();
	private final String name;
	private final List<String> permissions;

	public CommandSender(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	protected void show(String s) {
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
}
