/*
 * On enable, writes the default config, then wires one PowertoolSub as both the event listener and
 * the getname command executor.
 */
package powertool;

import org.bukkit.plugin.java.JavaPlugin;

public class PowertoolMain extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		PowertoolSub sub = new PowertoolSub(this);
		getServer().getPluginManager().registerEvents(sub, this);
		getCommand("getname").setExecutor(sub);
	}
}
