// Stand-in for the Bukkit API (host server): a plug-in's plugin.yml (name, main, version, authors).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * A missing name, main or version becomes the string "null" here and spaces in the name are kept,
 * unlike Bukkit, which throws InvalidDescriptionException and turns spaces into underscores.
 */
public final class PluginDescriptionFile {
    private final String name, main, version;
    private final List<String> authors = new ArrayList<>();

    public PluginDescriptionFile(InputStream stream) {
        Map<?, ?> m = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        this.name = String.valueOf(m.get("name"));
        this.main = String.valueOf(m.get("main"));
        this.version = String.valueOf(m.get("version"));
        if (m.get("author") != null) this.authors.add(String.valueOf(m.get("author")));
        if (m.get("authors") instanceof List) for (Object o : (List<?>) m.get("authors")) this.authors.add(String.valueOf(o));
        if (!this.name.matches("[A-Za-z0-9 _.-]+")) throw new IllegalArgumentException("name '" + this.name + "' contains invalid characters.");
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
    }

    public String getName() { return this.name; }
    public String getMain() { return this.main; }
    public String getVersion() { return this.version; }
    public List<String> getAuthors() { return new ArrayList<>(this.authors); }
    public String getFullName() { return this.name + " v" + this.version; }
}
