// Stand-in of the Bukkit API for this project: a configuration read from and written to YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A file that is missing or can't be read loads as an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        if (new Yaml().load(reader) instanceof Map<?, ?> sections) {
            config.read("", sections);
        }
        return config;
    }

    /**
     * Nested maps are flattened into dotted leaf paths, so a section path such as "Messages" reads
     * as null in this stub, whereas Bukkit returns a ConfigurationSection for it.
     */
    private void read(String prefix, Map<?, ?> section) {
        section.forEach((key, value) -> {
            if (value instanceof Map<?, ?> inner) {
                read(prefix + key + ".", inner);
            } else {
                values.put(prefix + key, value);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public String saveToString() {
        Map<String, Object> root = new LinkedHashMap<>();
        values.forEach((path, value) -> {
            String[] keys = path.split("\\.");
            Map<String, Object> section = root;
            for (int i = 0; i < keys.length - 1; i++) {
                section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
            }
            section.put(keys[keys.length - 1], value);
        });
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }
}
