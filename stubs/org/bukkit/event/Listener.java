// Stands in for Bukkit's type, which is not served here.
package org.bukkit.event;

public interface Listener {
}
