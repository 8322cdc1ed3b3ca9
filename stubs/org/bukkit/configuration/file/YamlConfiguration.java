// Stand-in for the Bukkit API of a Minecraft 1.8 server: only what SignItem and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Values and defaults by their dotted path; the file holds them as a YAML tree, nested by the dots.
public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    // Empty when the file is missing or can't be read.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream stream = new FileInputStream(file)) {
                Object tree = new Yaml().load(stream);
                if (tree instanceof Map) {
                    config.read("", (Map<?, ?>) tree);
                }
            } catch (IOException | RuntimeException e) {
                // Bukkit's own YamlConfiguration reports a failed load through the server logger
                // at SEVERE level. This stub prints one line to standard error instead, and, like
                // Bukkit, still returns the empty configuration.
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    private void read(String prefix, Map<?, ?> tree) {
        for (Map.Entry<?, ?> entry : tree.entrySet()) {
            String path = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) {
                read(path + ".", (Map<?, ?>) entry.getValue());
            } else {
                values.put(path, entry.getValue());
            }
        }
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        if (options.copyDefaults()) {
            all.putAll(defaults);
        }
        all.putAll(values);

        Map<String, Object> tree = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            Map<String, Object> section = tree;
            String[] keys = entry.getKey().split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
            }
            section.put(keys[keys.length - 1], entry.getValue());
        }

        StringBuilder text = new StringBuilder();
        if (options.header() != null) {
            for (String line : options.header().split("\n")) {
                text.append("# ").append(line).append('\n');
            }
            text.append('\n');
        }
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(dumperOptions).dump(tree));

        if (file.getParentFile() != null) {
            Files.createDirectories(file.getParentFile().toPath());
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
