// Stand-in for Bukkit's Player: prints what the game would show.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final List<String> permissions;
	private boolean allowFlight;

	public Player(String name, List<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		System.out.println(name + (allowFlight ? " may fly" : " may not fly"));
	}

	public void setFlying(boolean flying) {
		System.out.println(name + (flying ? " flies" : " lands"));
	}

	public void playSound(Object location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	/**
	 * Always null here, unlike Bukkit, which gives the player's current location.
	 */
	public Object getLocation() {
		return null;
	}
}
