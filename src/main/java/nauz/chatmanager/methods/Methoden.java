package nauz.chatmanager.methods;

import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Methoden {

	/**
	 * Fills placeholders for player name p. Any exception makes it return an empty string.
	 */
	@SuppressWarnings("deprecation")
	public String replaceAll(String p, String format, String message) {
		try {
			String m1 = format.replaceAll("%player%", p);
			String m2 = m1.replaceAll("%prefix%", PermissionsEx.getUser(p).getPrefix());
			String m3 = m2.replaceAll("%suffix%", PermissionsEx.getUser(p).getSuffix());
			// the chat text is inserted literally, so "$" and "\" in it are not read as group references
			String m4 = m3.replaceAll("%message%", Matcher.quoteReplacement(message));
			// Every leftover '%' is removed, then '&' colour codes are translated.
			return ChatColor.translateAlternateColorCodes('&', m4.replaceAll("%", ""));
		} catch(Exception e) {
			return "";
		}
	}
}
