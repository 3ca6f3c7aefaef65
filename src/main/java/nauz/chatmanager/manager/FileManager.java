/*
 * Reads the plugin's YAML config from a fixed path and writes any missing keys back with their
 * defaults. It then copies each setting into fields of the running Main, translating '&' color
 * codes for the texts used as given and converting the spam cooldown to ticks. loadConfig is the
 * entry point and needs Main.main to be set already.
 */
package nauz.chatmanager.manager;

import java.io.File;
import java.io.IOException;

import nauz.chatmanager.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public File file = new File("plugins/ChatandTablist/config.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public void register() {
		// With copyDefaults on, saving writes each default whose key the file lacks, while values
		// already in the file are kept.
		cfg.options().copyDefaults(true);
		cfg.addDefault("options.prefix", "&eChatandTablist &7>>");
		cfg.addDefault("options.displaynameformat", "&7%prefix% %player% %suffix%");
		cfg.addDefault("options.chatformat", "%prefix% &7| %player% %suffix% &7>> %message%");
		cfg.addDefault("options.spamm.msg", "&cPlease do not spam!");
		cfg.addDefault("options.spamm.cooldown", 2L);
		cfg.addDefault("options.colorcodes", "false");
		cfg.addDefault("messages.clearchat", "&aThe chat was cleared by %player%.");
		cfg.addDefault("tablist.header", "&aYOUR-SERVER.com \n &cHave fun!");
		cfg.addDefault("tablist.footer", "&cThis server is awesome, isn't it? \n &eTS: ts.YOUR-SERVER.COM");
		cfg.addDefault("jointitle.active", "true");
		cfg.addDefault("jointitle.title", "&aYOUR-SERVER.com");
		cfg.addDefault("jointitle.subtitle", "&cWelcome, %player%");
		saveCfg();
	}
	
	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getString(String path) {
		if(cfg.getString(path) != null) {
			return cfg.getString(path);
		} else {
			// Only reached when the lookup yields null, that is, for a path with neither a value
			// nor a default.
			return "§4§lERROR";
		}
	}
	
	public int getInt(String path) {
		return cfg.getInt(path);
	}
	
	public Long getLong(String path) {
		return cfg.getLong(path);
	}
	
	public void loadConfig() {
		register();
		Main.main.prefix = ChatColor.translateAlternateColorCodes('&', getString("options.prefix") + " ");
		// The two formats stay raw, because Methoden fills their placeholders and translates
		// colors each time one is used.
		Main.main.displaynameformat = getString("options.displaynameformat");
		Main.main.chatformat = getString("options.chatformat");
		Main.main.spammmsg = getString("options.spamm.msg");
		// Multiplied by 20 to turn the value into scheduler ticks, so the default of 2 gives 40.
		Main.main.spammcooldown = getLong("options.spamm.cooldown") * 20;
		Main.main.colorcodes = getString("options.colorcodes");
		Main.main.clearchat = getString("messages.clearchat");
		Main.main.header = getString("tablist.header").replaceAll("&", "§");
		Main.main.footer = getString("tablist.footer").replaceAll("&", "§");
		Main.main.jointitle = getString("jointitle.active");
		Main.main.title = getString("jointitle.title").replaceAll("&", "§");
		Main.main.subtitle = getString("jointitle.subtitle").replaceAll("&", "§");
	}
}
