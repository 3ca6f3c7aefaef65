// Stand-in for the PermissionsEx plug-in: each user's prefix and suffix come from plugins/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.*;

public class PermissionsEx extends JavaPlugin {

	public static PermissionUser getUser(Player p) {
		return getUser(p.getName());
	}

	public static PermissionUser getUser(String name) {
		return new PermissionUser(name);
	}

	public static class PermissionUser {
		/**
		 * Read again from permissions.yml on each getUser call, not from PermissionsEx's loaded
		 * permission data.
		 */
		private final FileConfiguration users = YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx/permissions.yml"));
		private final String name;

		PermissionUser(String name) {
			this.name = name;
		}

		public String getPrefix() {
			return option("prefix");
		}

		public String getSuffix() {
			return option("suffix");
		}

		private String option(String key) {
			return Objects.toString(users.getString("users." + name + "." + key), "");
		}
	}
}
