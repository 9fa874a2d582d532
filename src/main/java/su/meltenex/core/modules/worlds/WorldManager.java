/*
 * Manages worlds recorded in per-world files: setup reads each file into a SunWorld, loads the
 * enabled ones and registers the world commands. createWorld, enableWorld and load all go through
 * create, which builds a WorldCreator from the settings. deleteWorld and disableWorld go through
 * unload, which saves and unloads the world when it is loaded. getWorldById and isSunWorld consult
 * the map, keyed by lower-cased id, and getWorldNames follows its insertion order.
 */
package su.meltenex.core.modules.worlds;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.worlds.cmds.CreateWorldCommand;
import su.meltenex.core.modules.worlds.cmds.DeleteWorldCommand;
import su.meltenex.core.modules.worlds.cmds.GotoCommand;
import su.meltenex.core.modules.worlds.cmds.LoadWorldCommand;
import su.meltenex.core.modules.worlds.cmds.MoveCommand;
import su.meltenex.core.modules.worlds.cmds.UnloadWorldCommand;
import su.meltenex.core.modules.worlds.cmds.WorldsCommand;
import su.meltenex.core.modules.worlds.generator.EWorldGenerator;

/**
 * Worlds module. Managed worlds are SunWorld files in the module's "worlds" folder, keyed by their
 * lower-case id (the world's name); the enabled ones are loaded at start.
 */
public class WorldManager extends QModule {

    /**
     * Path of the worlds folder relative to the plugin's data folder; files of new worlds use it
     * too.
     */
    private String dir;
    /**
     * This is a LinkedHashMap, so listing order is file order at setup, followed by worlds created
     * later.
     */
    private Map<String, SunWorld> worlds;

    public WorldManager(@NotNull SunLight plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    public EModule type() {
        return EModule.WORLDS;
    }

    @Override
    @NotNull
    public String name() {
        return "Worlds";
    }

    @Override
    @NotNull
    public String version() {
        return "1.0";
    }

    @Override
    public void updateCfg() {

    }

    @Override
    public void setup() {
        this.worlds = new LinkedHashMap<>();
        this.dir = this.getFolder() + "/worlds/";
        for (JYML cfg : JYML.getFilesFolder(this.plugin.getDataFolder() + this.dir)) {
            try {
                SunWorld sw = new SunWorld(this.plugin, cfg);
                // The world is registered before loading, so one that fails to load stays in the
                // module's records.
                this.worlds.put(sw.getId().toLowerCase(), sw);
                if (sw.isEnabled() && this.load(sw) == null) {
                    LogUtil.send(this.plugin, "Unable to load world: &f" + sw.getId(), LogType.ERROR);
                }
            } catch (RuntimeException ex) {
                LogUtil.send(this.plugin, "Invalid world file: &f" + cfg.getFile().getName(), LogType.ERROR);
            }
        }

        this.plugin.getSunCommander().register(new CreateWorldCommand(this.plugin, this));
        this.plugin.getSunCommander().register(new DeleteWorldCommand(this.plugin, this));
        this.plugin.getSunCommander().register(new LoadWorldCommand(this.plugin, this));
        this.plugin.getSunCommander().register(new UnloadWorldCommand(this.plugin, this));
        this.plugin.getSunCommander().register(new WorldsCommand(this.plugin, this));
        this.plugin.getSunCommander().register(new GotoCommand(this.plugin));
        this.plugin.getSunCommander().register(new MoveCommand(this.plugin));
    }

    @Override
    public void shutdown() {
        // Only the records are dropped; the worlds stay loaded on the server.
        this.worlds.clear();
    }

    /**
     * Null environment or type: the server's default. Refused for a taken or unsafe name (it names
     * the world's folder) and an unknown generator.
     */
    public boolean createWorld(@NotNull String name, @Nullable World.Environment env, @Nullable String gen,
                               @Nullable WorldType type, @NotNull Difficulty dif, long seed, boolean structures) {
        // The name may contain only letters, digits, underscores or hyphens: my-world_2 passes and
        // ../x fails. It also may not be a managed id (in any case) or the name of a loaded server
        // world.
        if (!name.matches("[\\w-]+") || this.getWorldById(name) != null || this.plugin.getServer().getWorld(name) != null) {
            return false;
        }
        World world = this.create(name, env, gen, type, dif, seed, structures);
        if (world == null) return false;
        // The world is recorded only after it exists, so a failed creation leaves no file and no
        // map entry.
        SunWorld sw = new SunWorld(this.plugin, this.dir, world, gen);
        sw.save();
        this.worlds.put(sw.getId().toLowerCase(), sw);
        return true;
    }

    /**
     * Unloads the world when loaded, then removes its folder in the world container and its file.
     */
    public boolean deleteWorld(@NotNull SunWorld sw) {
        // A world that cannot be unloaded is left in place along with its file.
        if (!this.unload(sw)) return false;
        File folder = new File(this.plugin.getServer().getWorldContainer(), sw.getId());
        if (folder.exists()) {
            try (Stream<Path> files = Files.walk(folder.toPath())) {
                // Reverse order puts each path after everything inside it, so files are deleted
                // before their folder and each folder is empty when deleted.
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (IOException ex) {
                // A failed walk returns before the record is removed, so the world stays managed.
                return false;
            }
        }
        this.worlds.remove(sw.getId().toLowerCase());
        sw.getFile().delete();
        // The result depends on whether the folder is gone; the record and file are removed either
        // way.
        return !folder.exists();
    }

    public boolean enableWorld(@NotNull SunWorld sw) {
        // The enabled flag is set and saved only after a successful load.
        if (this.load(sw) == null) return false;
        sw.setEnabled(true);
        sw.save();
        return true;
    }

    public boolean disableWorld(@NotNull SunWorld sw) {
        // Refused when the world is not loaded, so the flag changes only for a world that is
        // actually unloaded here.
        if (this.plugin.getServer().getWorld(sw.getId()) == null || !this.unload(sw)) return false;
        sw.setEnabled(false);
        sw.save();
        return true;
    }

    @Nullable
    public SunWorld getWorldById(@NotNull String id) {
        return this.worlds.get(id.toLowerCase());
    }

    @NotNull
    public List<String> getWorldNames() {
        List<String> list = new ArrayList<>();
        for (SunWorld sw : this.worlds.values()) list.add(sw.getId());
        return list;
    }

    @NotNull
    public Collection<SunWorld> getWorlds() {
        return this.worlds.values();
    }

    public boolean isSunWorld(@NotNull World world) {
        return this.worlds.containsKey(world.getName().toLowerCase());
    }

    @Nullable
    private World load(@NotNull SunWorld sw) {
        return this.create(sw.getId(), sw.getEnvironment(), sw.getGenerator(), sw.getType(), sw.getDifficulty(), sw.getSeed(), sw.canStructures());
    }

    /** True when the world is not loaded (any more). */
    private boolean unload(@NotNull SunWorld sw) {
        World world = this.plugin.getServer().getWorld(sw.getId());
        // The second argument saves the world before it is unloaded.
        return world == null || this.plugin.getServer().unloadWorld(world, true);
    }

    @Nullable
    private World create(@NotNull String name, @Nullable World.Environment env, @Nullable String gen,
                         @Nullable WorldType type, @NotNull Difficulty dif, long seed, boolean structures) {
        WorldCreator creator = new WorldCreator(name).seed(seed).generateStructures(structures);
        if (env != null) creator.environment(env);
        if (type != null) creator.type(type);
        // The generator name is upper-cased and looked up in EWorldGenerator. An unknown name
        // makes valueOf throw, which becomes null so callers report failure. With no name, the
        // server's own generator is used.
        if (gen != null) {
            try {
                creator.generator(EWorldGenerator.valueOf(gen.toUpperCase()).getGenerator());
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }
        World world = this.plugin.getServer().createWorld(creator);
        // Difficulty is applied to the resulting world, so every load resets it to the stored
        // value.
        if (world != null) world.setDifficulty(dif);
        return world;
    }
}
