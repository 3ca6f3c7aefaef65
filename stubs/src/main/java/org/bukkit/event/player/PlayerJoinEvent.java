// Stand-in for the event that the server fires when a player joins.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerJoinEvent {
	private final Player player;

	public PlayerJoinEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
