/*
 * On join, sets the player's display name at once, then after a short delay puts them in a
 * scoreboard team named after them that carries their PermissionsEx prefix, hands the shared
 * scoreboard to every online player, sends the tab header and footer, and optionally a title.
 */
package nauz.chatmanager.listener;

import nauz.chatmanager.main.Main;
import nauz.chatmanager.manager.PacketManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class JoinListener implements Listener {

	String displaynameformat = Main.main.displaynameformat;
	/**
	 * One scoreboard per listener instance, shared by all players so that each sees everyone's
	 * team prefix.
	 */
	Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, new Runnable() {
			
			@Override
			public void run() {
				// A rejoining player's team already exists and is reused.
				if(sb.getTeam(name) == null) {
					sb.registerNewTeam(name);
				}
				sb.getTeam(name).setPrefix(PermissionsEx.getUser(p).getPrefix().replaceAll("&", "§") + " ");
				sb.getTeam(name).addPlayer(p);
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.setScoreboard(sb);
				}
				PacketManager.sendHeaderAndFooter(p, Main.main.header, Main.main.footer);
				if(Main.main.jointitle.equals("true")) {
					PacketManager.sendTitle(p, Main.main.title, Main.main.subtitle.replaceAll("%player%", p.getName()), 1, 3, 1);
				}
			}
		}, 10L);
		p.setDisplayName(Main.main.methods.replaceAll(name, displaynameformat, ""));
	}
	
}
