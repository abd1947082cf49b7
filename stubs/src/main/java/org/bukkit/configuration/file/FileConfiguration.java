// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	private final Map<String, Object> defaults;
	private final File file;

	public FileConfiguration(Class<?> plugin) {
		defaults = new Yaml().load(plugin.getResourceAsStream("/config.yml"));
		file = new File("plugins/" + new Yaml().<Map<?, ?>>load(plugin.getResourceAsStream("/plugin.yml")).get("name"), "config.yml");
		if(file.exists()) {
			try(FileReader reader = new FileReader(file)) {
				putAll(new Yaml().load(reader));
			} catch(IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if(copy) {
			defaults.forEach(this::putIfAbsent);
		}
	}

	/**
	 * Takes the path as one top-level key; in Bukkit, dots in a path reach into nested sections.
	 */
	public String getString(String path) {
		return (String) get(path);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try(FileWriter writer = new FileWriter(file)) {
			new Yaml().dump(this, writer);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
}
