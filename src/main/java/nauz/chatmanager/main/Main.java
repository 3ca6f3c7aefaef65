/*
 * Plugin entry point that holds the loaded configuration in public fields, read elsewhere through
 * the static main reference. onEnable must set main first and load the config before building the
 * listeners and command executors, because those copy config fields when they are constructed. Any
 * exception during enabling, or PermissionsEx being absent 40 ticks later, logs a message and
 * disables the plugin.
 */
package nauz.chatmanager.main;

import nauz.chatmanager.commands.Cmd_ClearChat;
import nauz.chatmanager.listener.ChatListener;
import nauz.chatmanager.listener.JoinListener;
import nauz.chatmanager.manager.FileManager;
import nauz.chatmanager.methods.Methoden;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main main;
	public FileManager fm;
	public Methoden methods;
	public String prefix;
	public String displaynameformat;
	public String chatformat;
	public String spammmsg;
	public Long spammcooldown;
	public String colorcodes;
	public String clearchat;
	public String header;
	public String footer;
	public String jointitle;
	public String title;
	public String subtitle;

	public void onEnable() {
		try {
			main = this;
			fm = new FileManager();
			methods = new Methoden();
			fm.loadConfig();
			Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
			Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
			// Each command name gets its own executor, and each executor checks the name it
			// receives.
			getCommand("clearchat").setExecutor(new Cmd_ClearChat());
			getCommand("cc").setExecutor(new Cmd_ClearChat());
			Bukkit.getConsoleSender().sendMessage(prefix + "§aErfolgreich aktiviert.");
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				
				@Override
				public void run() {
					Plugin pex = Bukkit.getPluginManager().getPlugin("PermissionsEx");
					if(pex == null) {
						Bukkit.getConsoleSender().sendMessage(prefix + "§4§lEin Fehler ist aufgetreten.");
						Bukkit.getConsoleSender().sendMessage(prefix + "§4§lPermissionsEx konnte nicht gefunden werden.");
						Shutdown();
					}
				}
			}, 40L);
		} catch (Exception e1) {
			Bukkit.getConsoleSender().sendMessage(prefix + "§4§lEin Fehler ist aufgetreten.");
			Shutdown();
		}
	}
	
	/**
	 * Logs with the prefix, then asks the plugin manager to disable this plugin.
	 */
	public void Shutdown() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§4§lPlugin wird deaktiviert.");
		Bukkit.getPluginManager().disablePlugin(this);
	}
}
