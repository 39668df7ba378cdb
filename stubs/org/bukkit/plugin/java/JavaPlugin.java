// Stands in for Bukkit's type, which is not served here.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bspfsystems.yamlconfiguration.file.*;
import org.bukkit.*;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	public File dataFolder;
	FileConfiguration config;
	public abstract void onEnable();
	public Server getServer() { return Bukkit.getServer(); }
	public Command getCommand(String name) { return getServer().getPluginCommand(name); }

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults from the jar's config.yml are attached to the loaded
		// configuration.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
}
