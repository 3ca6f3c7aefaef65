// Stand-in for the Minecraft server: the Bukkit facade over one small server, and a console that drives it.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.*;

public class Bukkit {
	private static CommandSender console;
	private static Server server;

	public static class Server {
		private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
		private final Map<String, Player> players = new LinkedHashMap<>();
		private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
		private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
		private long now;

		public void registerEvents(Listener listener, Plugin plugin) {
			listeners.put(listener, (JavaPlugin) plugin);
		}

		public Plugin getPlugin(String name) {
			return plugins.get(name);
		}

		/**
		 * Only clears the flag, which mutes the plugin's listeners, commands and pending tasks.
		 * Bukkit's disablePlugin also calls the plugin's onDisable, which never happens here.
		 */
		public void disablePlugin(Plugin plugin) {
			((JavaPlugin) plugin).enabled = false;
		}

		public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
			tasks.put(() -> {
				if (((JavaPlugin) plugin).enabled) task.run();
			}, now + delay);
		}

		/**
		 * Runs on the same tick loop as a sync task, on the thread that calls tick, whereas Bukkit
		 * runs async tasks on another thread.
		 */
		public void scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
			scheduleSyncDelayedTask(plugin, task, delay);
		}

		public Scoreboard getNewScoreboard() {
			return new Scoreboard();
		}
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) p.sendMessage(message);
		console.sendMessage(message);
	}

	public static Server getScheduler() {
		return server;
	}

	public static Server getPluginManager() {
		return server;
	}

	public static Server getScoreboardManager() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		server = new Server();
		console = new CommandSender("console");
		Enumeration<URL> descriptions = Thread.currentThread().getContextClassLoader().getResources("plugin.yml");
		while (descriptions.hasMoreElements()) {
			Map<String, Object> yml;
			try (InputStream in = descriptions.nextElement().openStream()) {
				yml = new Yaml().load(in);
			}
			// Each plugin is enabled as soon as it is built, in the order the class loader lists
			// plugin.yml files, whereas Bukkit orders loading by the depend and softdepend lists.
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.name = (String) yml.get("name");
			Map<String, Object> commands = (Map<String, Object>) yml.getOrDefault("commands", Collections.emptyMap());
			for (String c : commands.keySet()) plugin.commands.put(c, new Command(c));
			server.plugins.put(plugin.name, plugin);
			plugin.enabled = true;
			plugin.onEnable();
		}
	}

	public static Player join(String name, String... permissions) {
		Player p = new Player(name, permissions);
		server.players.put(name, p);
		fire(new PlayerJoinEvent(p));
		return p;
	}

	public static void chat(Player p, String line) {
		if (line.startsWith("/")) {
			dispatchCommand(p, line.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line);
		fire(e);
		if (!e.isCancelled()) broadcastMessage(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : server.plugins.values()) {
			Command c = plugin.getCommand(words[0]);
			if (plugin.enabled && c != null) return c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}

	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.now++;
			for (Map.Entry<Runnable, Long> t : new ArrayList<>(server.tasks.entrySet())) {
				if (t.getValue() <= server.now) {
					server.tasks.remove(t.getKey());
					t.getKey().run();
				}
			}
		}
	}

	private static void fire(Object event) {
		for (Map.Entry<Listener, JavaPlugin> l : server.listeners.entrySet()) {
			if (!l.getValue().enabled) continue;
			for (Method m : l.getKey().getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l.getKey(), event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" ");
			if (w[0].equals("join")) join(w[1], Arrays.copyOfRange(w, 2, w.length));
			else if (w[0].equals("chat")) chat(server.players.get(w[1]), line.trim().split(" ", 3)[2]);
			else if (w[0].equals("tick")) tick(Integer.parseInt(w[1]));
		}
	}
}
