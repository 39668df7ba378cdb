/*
 * Runs configured commands when a player clicks with a matching held item, and reports the held
 * item's material name for the getname command. For each entry under the powertools config
 * section, onPlayerUse checks the main-hand material and durability, then the click type against
 * on_hand and block_rule, then the permission and the cooldown. A passing entry dispatches its
 * command as the console, as the player, or as the player wrapped in the configured add-node and
 * remove-node console commands. The last use time is kept per player and entry key in the
 * cooldowns map, which also drives the wait message.
 */
package powertool;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PowertoolSub implements Listener, CommandExecutor {
	PowertoolMain plugin;
	public PowertoolSub(PowertoolMain instance) {
		plugin = instance;
		}

/**
 * Millisecond timestamps cast to int, keyed by player name, an underscore, then the powertools
 * key.
 */
HashMap<String, Integer> cooldowns = new HashMap<String, Integer>();

public @EventHandler
void onPlayerUse(PlayerInteractEvent event) {
	Player p = event.getPlayer();
	// Console command templates; %PLAYER and %PERMISSION are replaced before dispatch in the
	// force_player branch.
	String addnode = plugin.getConfig().getString("add_node_command");
	String removenode = plugin.getConfig().getString("remove_node_command");
	for (String key : plugin.getConfig().getConfigurationSection("powertools").getKeys(false)) {
	// The material enum name is compared with the uppercased actual_name, so config names are
	// case-insensitive.
	if(p.getInventory().getItemInMainHand().getType().toString().equals(plugin.getConfig().getString("powertools." + key + ".actual_name").toUpperCase())) {
	// A meta of 999 matches any durability.
	if ((p.getInventory().getItemInMainHand().getDurability()) == (plugin.getConfig().getInt("powertools." + key + ".meta")) || plugin.getConfig().getInt("powertools." + key + ".meta") == 999) {	
		String hand = plugin.getConfig().getString("powertools." + key + ".on_hand");
		String block = plugin.getConfig().getString("powertools." + key + ".block_rule");
		// on_hand picks left, right or both click kinds and block_rule picks air, block or both
		// targets; both set to both matches any action.
		if (block.equals("both") && hand.equals("both") || hand.equals("left") && block.equals("air") && event.getAction() == Action.LEFT_CLICK_AIR || hand.equals("left") && block.equals("block") && event.getAction() == Action.LEFT_CLICK_BLOCK || 
		hand.equals("left") && block.equals("both") && (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) || hand.equals("right") && block.equals("air") && event.getAction() == Action.RIGHT_CLICK_AIR || 
		hand.equals("right") && block.equals("block") && event.getAction() == Action.RIGHT_CLICK_BLOCK || hand.equals("right") && block.equals("both") && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) || 
		hand.equals("both") && block.equals("air") && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_AIR) || 
		hand.equals("both") && block.equals("block") && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK)) {
					if(p.hasPermission(plugin.getConfig().getString("powertools." + key + ".permission"))) {
				// With no recorded use this starts above the cooldown, e.g. cooldown 5 gives 5005
				// against 5000, so a first use passes.
				int time_lapsed = plugin.getConfig().getInt("powertools." + key + ".cooldown") * 1001;
				  	if (cooldowns.containsKey(p.getName() + "_" + key)) {
			        	// Elapsed milliseconds since this player's last use of this entry.
			        	time_lapsed = ((int) System.currentTimeMillis() - cooldowns.get(p.getName() + "_" + key));
			        		}
				  	final int cooldown = plugin.getConfig().getInt("powertools." + key + ".cooldown") * 1000;
				  	
					 if (p.hasPermission(plugin.getConfig().getString("powertools." + key + ".cooldown_bypass")) || time_lapsed >= cooldown) {
				
								if (plugin.getConfig().getString("powertools." + key + ".command_executor").equals("console")) {
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getString("powertools." + key + ".command").replaceAll("%PLAYER", p.getName()));
								}else {
								if(plugin.getConfig().getString("powertools." + key + ".command_executor").equals("force_player") ) {
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), (addnode.replaceAll("%PLAYER", p.getName()).replaceAll("%PERMISSION", plugin.getConfig().getString("powertools." + key + ".command_permission"))));
								// The finally makes the remove-node command run even if the
								// player's dispatch throws, so the granted permission is taken
								// back.
								try {
								Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("powertools." + key + ".command").replaceAll("%PLAYER", p.getName()));
								} finally {
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), (removenode.replaceAll("%PLAYER", p.getName()).replaceAll("%PERMISSION", plugin.getConfig().getString("powertools." + key + ".command_permission"))));
								}
								} else {
								// player, which is default
								Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("powertools." + key + ".command").replaceAll("%PLAYER", p.getName()));
								}
								}
							
					// Recorded after every allowed use, including bypassed ones, restarting the
					// cooldown.
					cooldowns.put(p.getName() + "_" + key, (int) System.currentTimeMillis());	
							
								// Only the exact string true consumes one item from the main-hand
								// stack.
								if("true".equals(plugin.getConfig().getString("powertools." + key + ".one_time"))) {
								ItemStack item = p.getInventory().getItemInMainHand();
								item.setAmount(item.getAmount() - 1);
		}
	}else {
		// Integer division rounds down; e.g. 5000 cooldown with 4300 elapsed gives 0, shown as 1.
		int before_use = (cooldown - time_lapsed) / 1000;
		if (before_use == 0) {
			before_use = 1;
		}
			p.sendMessage(ChatColor.RED + "[" + ChatColor.GREEN + "GPT" + ChatColor.RED + "]" + ChatColor.GREEN + " you must wait: " + before_use + " seconds to use this again");
		}
		}
			}
		}
	}
	}
	}
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
if (cmd.getName().equalsIgnoreCase("getname")) {
	// Only players hold items, so other senders get false.
	if (!(sender instanceof Player)) return false;
	Player player = (Player) sender;
    		String hand = player.getInventory().getItemInMainHand().getType().toString();
			sender.sendMessage(ChatColor.RED + "[" + ChatColor.GREEN + "GPT" + ChatColor.RED + "]" + ChatColor.GREEN + " Actual name of item in hand: " + hand);
    return true;
}
// Any other command name is not handled here.
return false;
}
}
