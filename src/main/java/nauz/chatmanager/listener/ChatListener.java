/*
 * Formats chat and throttles each player: after a message the player sits in a cooldown list, and
 * any message sent before the delayed removal is cancelled and answered with the spam notice.
 */
package nauz.chatmanager.listener;

import java.util.Vector;

import nauz.chatmanager.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	String format = Main.main.chatformat;
	String color = Main.main.colorcodes;
	String spammmsg = Main.main.spammmsg;
	Long spammcooldown = Main.main.spammcooldown;
	/**
	 * Vector is synchronized, and both the async chat events and the async removal task touch this
	 * list.
	 */
	public Vector<Player> cooldown = new Vector<>();
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(cooldown.contains(p)) {
			p.sendMessage(Main.main.prefix + Main.main.methods.replaceAll(p.getName(), spammmsg, ""));
			e.setCancelled(true);
			return;
		}
		String msg;
		if("true".equals(color)) {
			msg = ChatColor.translateAlternateColorCodes('&', e.getMessage());
		} else {
			msg = e.getMessage().replaceAll("&", "");
		}
		// Methoden strips every '%' from its result, so the format handed to setFormat holds no
		// format specifiers.
		e.setFormat(Main.main.methods.replaceAll(p.getName(), format, msg));
		cooldown.add(p);
		// The delay is spammcooldown ticks, so the default of 2 becomes 40 ticks.
		Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.main, new Runnable() {
			
			@Override
			public void run() {
				cooldown.remove(p);
			}
		}, spammcooldown);
	}

}
