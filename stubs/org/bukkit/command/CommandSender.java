// Stands in for Bukkit's type, which is not served here.
package org.bukkit.command;

import java.util.*;
import org.bukkit.Bukkit;

public class CommandSender {
	String name;
	List<String> permissions;
	public CommandSender(String name, String... permissions) { this.name = name; this.permissions = Arrays.asList(permissions); }
	public String getName() { return name; }
	/**
	 * Only exact listed names count here. Bukkit also applies op status and permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { Bukkit.getServer().print("[to " + name + "] " + message); }
}
