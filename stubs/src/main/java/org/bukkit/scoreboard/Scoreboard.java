// Stand-in for a scoreboard: its teams' prefixes stand before their players' names in the tab list.
package org.bukkit.scoreboard;

import java.util.*;
import org.bukkit.entity.*;

public class Scoreboard {
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException(name);
		Team t = new Team();
		teams.put(name, t);
		return t;
	}

	public List<String> names() {
		List<String> names = new ArrayList<>();
		for (Team t : teams.values()) for (String p : t.players) names.add(t.prefix + p);
		return names;
	}

	public static class Team {
		private final Set<String> players = new LinkedHashSet<>();
		private String prefix = "";

		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		/**
		 * Here a name stays in every team it joins, while Bukkit moves an entry out of its old
		 * team.
		 */
		public void addPlayer(Player p) {
			players.add(p.getName());
		}
	}
}
