// Stand-in for Bukkit: the server and its plugin manager.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	private final Map<String, Player> players = new HashMap<>();
	private Listener listener;

	public static Bukkit getServer() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(new Yaml().<Map<String, String>>load(loader.getResourceAsStream("plugin.yml")).get("main")).newInstance();
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		while(input.hasNextLine()) {
			String[] words = input.nextLine().split(" ");
			String[] rest = Arrays.copyOfRange(words, 2, words.length);
			if(words[1].equals("join")) {
				Player player = new Player(words[0], Arrays.asList(rest));
				server.players.put(words[0].toLowerCase(), player);
				for(Method method : server.listener.getClass().getMethods()) {
					if(method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(server.listener, (PlayerJoinEvent) () -> player);
					}
				}
			} else {
				CommandSender sender = words[0].equals("console") ? new CommandSender("console") : server.getPlayer(words[0]);
				plugin.onCommand(sender, () -> words[1], words[1], rest);
			}
		}
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the last listener and ignores the plugin, unlike Bukkit, which registers every
	 * listener it is given.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	/**
	 * Needs the whole name in any case; Bukkit also matches a name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
}
