/*
 * Grants and revokes flight for players on a Bukkit server. At enable it registers itself as its
 * own event listener and saves the config. On join, a player who is an op or holds the permission
 * named by the config key "FlyPermission" is allowed to fly. The commands flyon, flyoff and fly
 * check that same permission. Fly with no argument toggles the sender's own flight. Fly with a
 * name toggles that player's flight and also needs "FlyOthersPermission". Permission names are
 * read from the config on every check.
 */
package me.pellevio.flyplugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		// Passing this as both listener and plugin lets onPlayerJoin receive join events.
		getServer().getPluginManager()
		.registerEvents(this, this);
		// Copying defaults before saving writes any missing default keys into the saved config, so
		// the permission keys read later are present.
		getConfig().options()
		.copyDefaults(true);
		saveConfig();
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Ops pass even without the configured permission node.
		if(p.hasPermission(getConfig()
				.getString("FlyPermission"))
				|| p.isOp()) {
			// Only allows flight and does not start flying; players without permission are left as
			// they are.
			if(!p.getAllowFlight()) {
				p.setAllowFlight(true);
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders fall through to the message at the end.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			// Names are compared case-insensitively, and each of the three command blocks is
			// checked on its own.
			if(command.getName().equalsIgnoreCase("flyon")) {
				if(!player.hasPermission(getConfig()
						.getString("FlyPermission")) && !player.isOp()) {
					player.sendMessage(ChatColor.RED + "You Don't Have Permission To Execute This Command!");
					player.playSound(player.getLocation(), Sound.ZOMBIE_PIG_ANGRY, 1, Integer.MAX_VALUE);
				} else {
					player.setAllowFlight(true);
				}
			}
			if(command.getName().equalsIgnoreCase("flyoff")) {
				if(!player.hasPermission(getConfig()
						.getString("FlyPermission")) && !player.isOp()) {
					player.sendMessage(ChatColor.RED + "You Don't Have Permission To Execute This Command!");
					player.playSound(player.getLocation(), Sound.ZOMBIE_PIG_ANGRY, 1, Integer.MAX_VALUE);
				} else {
					player.setAllowFlight(false);
					// Clearing the flying flag as well drops a player who is airborne when flight
					// is revoked.
					player.setFlying(false);
				}
			}
			if(command.getName().equalsIgnoreCase("fly")) {
				if(!player.hasPermission(getConfig()
						.getString("FlyPermission")) && !player.isOp()) {
					player.sendMessage(ChatColor.RED + "You Don't Have Permission To Execute This Command!");
					player.playSound(player.getLocation(), Sound.ZOMBIE_PIG_ANGRY, 1, Integer.MAX_VALUE);
				} else if(args.length == 0) {
					// The current allow-flight state decides the direction, so two calls in a row
					// turn flight on and then off.
					if(!player.getAllowFlight()) {
						player.sendMessage(ChatColor.GREEN + "You Have Enabled Fly Mode!");
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, Integer.MAX_VALUE);
						player.setAllowFlight(true);
					} else {
						player.sendMessage(ChatColor.RED + "You Have Disabled Fly Mode!");
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, Integer.MAX_VALUE);
						player.setFlying(false);
						player.setAllowFlight(false);
					}
				} else if(args.length != 0) {
					// The outer FlyPermission check already passed, so changing another player
					// needs both permissions.
					if(!player.hasPermission(getConfig()
							.getString("FlyOthersPermission")) && !player.isOp()) {
						player.sendMessage(ChatColor.RED + "You Don't Have Permission To Execute This Command!");
						player.playSound(player.getLocation(), Sound.ZOMBIE_PIG_ANGRY, 1, Integer.MAX_VALUE);
					} else {
						// A null result means no online player matched the name, and the command
						// ends there.
						Player target = Bukkit.getServer().getPlayer(args[0]);
						if(target == null) {
							sender.sendMessage(ChatColor.RED + "Couldn't Find Player " + args[0] + "!");
							return true;
						} else {
							if(!target.getAllowFlight()) {
								// This is a reference comparison, so a player naming themselves
								// gets the self-toggle messages and sound.
								if(target != player) {
									player.sendMessage(ChatColor.GREEN + "Fly Has Been Enabled For " + args[0]);
									target.sendMessage(ChatColor.GREEN + "Fly Has Been Enabled By " + sender.getName());
									target.setAllowFlight(true);
								} else {
									player.sendMessage(ChatColor.GREEN + "You Have Enabled Fly Mode!");
									player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, Integer.MAX_VALUE);
									player.setAllowFlight(true);
								}
							} else {
								if(target != player) {
									player.sendMessage(ChatColor.RED + "Fly Has Been Disabled For " + args[0]);
									target.sendMessage(ChatColor.RED + "Fly Has Been Disabled By " + sender.getName());
									target.setAllowFlight(false);
									target.setFlying(false);
								} else {
									player.sendMessage(ChatColor.RED + "You Have Disabled Fly Mode!");
									player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, Integer.MAX_VALUE);
									player.setFlying(false);
									player.setAllowFlight(false);
								}
							}
						}
					}
				}
			}
		} else {
			sender.sendMessage("Only Players Can Execute This Command!");
		}
		// Returning true means the server never shows the command's usage text.
		return true;
	}
	
}
