// Stand-in for loading a YAML configuration file; a missing or empty file gives an empty configuration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> yml = new Yaml().load(in);
			if (yml != null) c.root = yml;
		} catch (IOException e) {
			// nothing to read: the configuration stays empty
		}
		return c;
	}
}
