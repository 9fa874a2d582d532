// Stand-in for the core library's config manager: copies the plug-in's class-path resources into its data folder.
package su.jupiter44.jcore.cfg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import su.jupiter44.jcore.JPlugin;

public class ConfigManager {

    private final JPlugin plugin;

    public ConfigManager(JPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Copies every resource under the given folder of the data folder (e.g. dataFolder +
     * "/modules/warps/editor/") from the class path, skipping files that already exist.
     */
    public void extractFullPath(String absolutePath) {
        Path data = this.plugin.getDataFolder().toPath().toAbsolutePath().normalize();
        Path dir = Paths.get(absolutePath).toAbsolutePath().normalize();
        if (!dir.startsWith(data) || dir.equals(data)) return;
        String rel = data.relativize(dir).toString().replace(File.separatorChar, '/');
        ClassLoader loader = this.plugin.getClass().getClassLoader();
        Set<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources(rel))) {
                if (!"file".equals(url.getProtocol())) continue;
                Path root = Paths.get(url.toURI());
                try (Stream<Path> s = Files.walk(root)) {
                    s.filter(Files::isRegularFile).forEach(f ->
                        names.add(rel + "/" + root.relativize(f).toString().replace(File.separatorChar, '/')));
                }
            }
            URL src = this.plugin.getClass().getProtectionDomain().getCodeSource().getLocation();
            File srcFile = new File(src.toURI());
            if (srcFile.isFile()) {
                try (JarFile jar = new JarFile(srcFile)) {
                    jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(rel + "/"))
                        .forEach(e -> names.add(e.getName()));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        for (String name : names) {
            copyResource(this.plugin, name, new File(this.plugin.getDataFolder(), name));
        }
    }

    /** Copies one class-path resource to the file when the file is missing and the resource exists. */
    static void copyResource(JPlugin plugin, String resource, File out) {
        if (out.exists()) return;
        try (InputStream in = plugin.getClass().getClassLoader().getResourceAsStream(resource)) {
            if (in == null) return;
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
