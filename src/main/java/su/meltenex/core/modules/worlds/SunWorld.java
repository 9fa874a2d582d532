/*
 * Holds the settings of one world and saves them to a config file. One constructor reads them from
 * a loaded World, and the other from a config written by save. Every setter normalises its input:
 * names are colored, generators are upper-cased and a null type becomes NORMAL. As a result both
 * constructors produce the same form.
 */
package su.meltenex.core.modules.worlds;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.manager.LoadableItem;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;

public class SunWorld
extends LoadableItem
{
    private String name;
    private boolean enabled;
    private long seed;
    private World.Environment env;
    private WorldType type;
    private String gen;
    private boolean structures;
    private Difficulty dif;

    public SunWorld(SunLight plugin, String folder, @NotNull World world, String gen) {
        // The world name also serves as the item id.
        super(plugin, world.getName(), folder);
        this.setName(world.getName());
        this.setEnabled(true);
        this.setSeed(world.getSeed());
        this.setEnvironment(world.getEnvironment());
        this.setType(world.getWorldType());
        this.setGenerator(gen);
        this.setStructures(world.canGenerateStructures());
        this.setDifficulty(world.getDifficulty());
    }

    public SunWorld(SunLight plugin, JYML cfg) {
        super(plugin, cfg);
        // With no name key, the item id is used instead.
        this.setName(cfg.getString("name", this.getId()));
        this.setEnabled(cfg.getBoolean("enabled"));
        this.setSeed(cfg.getLong("seed"));
        // The stored text is upper-cased before valueOf, so lowercase config values load too. A
        // name matching no constant makes valueOf throw IllegalArgumentException, and the world
        // fails to load.
        this.setEnvironment(World.Environment.valueOf(cfg.getString("environment").toUpperCase()));
        this.setType(WorldType.valueOf(cfg.getString("type").toUpperCase()));
        this.setGenerator(cfg.getString("generator"));
        this.setStructures(cfg.getBoolean("structures"));
        this.setDifficulty(Difficulty.valueOf(cfg.getString("difficulty").toUpperCase()));
    }

    @Override
    protected void save(JYML cfg) {
        // The colored form of the name is saved, not the raw text.
        cfg.set("name", this.getName());
        cfg.set("enabled", this.isEnabled());
        cfg.set("seed", this.getSeed());
        cfg.set("generator", this.getGenerator());
        // Enums are written with name(), which matches the upper-case lookup in the config
        // constructor, so a save-then-load round trip gives the same values.
        cfg.set("environment", this.getEnvironment().name());
        cfg.set("type", this.getType().name());
        cfg.set("structures", this.canStructures());
        cfg.set("difficulty", this.getDifficulty().name());
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    public void setName(@NotNull String name) {
        this.name = StringUT.color(name);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getSeed() {
        return this.seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    @NotNull
    public World.Environment getEnvironment() {
        return this.env;
    }

    public void setEnvironment(@NotNull World.Environment environment) {
        this.env = environment;
    }

    @NotNull
    public WorldType getType() {
        return this.type;
    }

    public void setType(@Nullable WorldType worldType) {
        if (worldType == null) {
            worldType = WorldType.NORMAL;
        }
        this.type = worldType;
    }

    @Nullable
    public String getGenerator() {
        return this.gen;
    }

    public void setGenerator(@Nullable String generator) {
        if (generator != null) {
            // Upper-casing makes generator names case-insensitive, so "myGen" and "MYGEN" end up
            // the same. Null stays null to mean no custom generator.
            generator = generator.toUpperCase();
        }
        this.gen = generator;
    }

    public boolean canStructures() {
        return this.structures;
    }

    public void setStructures(boolean structures) {
        this.structures = structures;
    }

    @NotNull
    public Difficulty getDifficulty() {
        return this.dif;
    }

    public void setDifficulty(@NotNull Difficulty difficulty) {
        this.dif = difficulty;
    }
}
