// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Malformed YAML throws out of here, while Bukkit logs the error and returns the
			// configuration.
			config.read("", new Yaml().load(in));
		} catch (IOException ex) {
			// no file yet: an empty configuration, as in Bukkit
		}
		return config;
	}

	private void read(String path, Object value) {
		// An empty map leaves no key, so empty sections vanish on load, unlike in Bukkit.
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				read(path + entry.getKey() + ".", entry.getValue());
			}
		} else if (!path.isEmpty()) {
			values.put(path.substring(0, path.length() - 1), value);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	void write(File file) throws IOException {
		Map<String, Object> root = new LinkedHashMap<>();
		values.forEach((path, value) -> {
			Map<String, Object> section = root;
			String[] parts = path.split("\\.");
			for (int i = 0; i < parts.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(parts[i], key -> new LinkedHashMap<>());
			}
			section.put(parts[parts.length - 1], value);
		});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
