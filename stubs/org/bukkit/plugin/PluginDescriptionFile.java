// Stand-in for the Bukkit API of a Minecraft 1.8 server: only what SignItem and the stand-in server call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

// What a plug-in's plugin.yml declares.
public final class PluginDescriptionFile {
    private final Map<String, Object> description;

    public PluginDescriptionFile(InputStream stream) {
        description = new Yaml().load(stream);
    }

    public String getMain() {
        return String.valueOf(description.get("main"));
    }

    public String getVersion() {
        // A missing key gives the text "null" here; Bukkit rejects the file.
        return String.valueOf(description.get("version"));
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        return ((Map<String, Object>) description.get("commands")).keySet();
    }
}
