// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/** Values by dotted path, as YamlConfiguration reads and writes them. */
public abstract class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();
	final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Object get(String path) {
		Object value = values.get(path);
		return value != null ? value : defaults.get(path);
	}

	public void set(String path, Object value) {
		values.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "."));
		if (value != null) {
			values.put(path, value);
		}
	}

	public boolean isSet(String path) {
		return values.containsKey(path) || !keys(path).isEmpty();
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		// This is never null and ignores deep, so only direct child keys come back, while Bukkit
		// returns null where no section exists and gives full paths for deep keys.
		return deep -> keys(path);
	}

	private Set<String> keys(String path) {
		Set<String> keys = new LinkedHashSet<>();
		for (String key : values.keySet()) {
			if (key.startsWith(path + ".")) {
				keys.add(key.substring(path.length() + 1).split("\\.")[0]);
			}
		}
		return keys;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		write(file);
	}

	abstract void write(File file) throws IOException;
}
