package nauz.chatmanager.manager;

import org.bukkit.entity.Player;

public class PacketManager {

	public static void sendHeaderAndFooter(Player p, String header, String footer) {
		p.setPlayerListHeaderFooter(header, footer);
	}

	/**
	 * The times are in seconds and are sent as ticks, for example 1 * 20 = 20.
	 */
	public static void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		p.sendTitle(title, subtitle, fadeIn * 20, stay * 20, fadeOut * 20);
	}
}
