// Stands in for a Minecraft server running Bukkit, and for its plugin manager: neither can be had here.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final List<String> lines = new ArrayList<>();
	Map<String, Command> commands = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) commands.put(name, new Command(name));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
		plugin.onEnable();
	}

	/**
	 * Returns the server itself rather than a separate PluginManager, as Bukkit has.
	 */
	public Server getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Command getPluginCommand(String name) { return commands.get(name); }

	public void print(String line) {
		System.out.println(line);
		lines.add(line);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		print(sender.getName() + " issued server command: /" + line);
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		// A command not declared in plugin.yml is only printed and gives true here, where Bukkit
		// reports it unknown and returns false.
		return command == null || command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Plays {@code <player> <item type> <durability> <amount> <action, or /command> [permission...]}. */
	public void play(String line) throws Exception {
		String[] words = line.split(" ");
		ItemStack item = new ItemStack(words[1], Short.parseShort(words[2]), Integer.parseInt(words[3]));
		Player player = new Player(words[0], item, Arrays.copyOfRange(words, 5, words.length));
		if (words[4].startsWith("/")) {
			dispatchCommand(player, words[4].substring(1));
		} else {
			PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(words[4]));
			// Every @EventHandler method gets the event whatever its parameter type. Bukkit
			// delivers only to handlers that declare a matching event type.
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
		}
		print(words[0] + " holds " + item.getAmount() + " " + words[1]);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.play(line);
	}
}
