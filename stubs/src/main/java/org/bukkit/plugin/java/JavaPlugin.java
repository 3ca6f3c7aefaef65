// Stand-in for the base class of a plug-in; the server sets its name and commands from its plugin.yml.
package org.bukkit.plugin.java;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin {
	public final Map<String, Command> commands = new HashMap<>();
	public String name;
	public boolean enabled;

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
