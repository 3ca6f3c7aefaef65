/*
 * Handles the clearchat and cc commands: a sender holding chat.clear floods every online player
 * with blank lines, then the configured clear message naming the sender is broadcast.
 */
package nauz.chatmanager.commands;

import nauz.chatmanager.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_ClearChat implements CommandExecutor {

	String format = Main.main.clearchat;

	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		if((c.getName().equalsIgnoreCase("clearchat") || c.getName().contentEquals("cc")) && s.hasPermission("chat.clear")) {
			// 100 rounds of empty lines push earlier chat out of view.
			for (int i = 0; i < 100; ++i) {
			    for (Player all : Bukkit.getOnlinePlayers()) all.sendMessage("");
			}
			Bukkit.broadcastMessage(Main.main.prefix + Main.main.methods.replaceAll(s.getName(), format, ""));
			return true;
		} 
		return false;
	}

}
