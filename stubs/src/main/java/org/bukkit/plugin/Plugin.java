// Stand-in for a plug-in as the server sees it.
package org.bukkit.plugin;

public interface Plugin {
}
