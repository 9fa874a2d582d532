/*
 * Creates one instance of each module, keeps them in registration order, and enables each as it is
 * registered; shutdown disables them in that same order. getModule finds a module by its exact
 * class and returns it even when it is not active, so callers such as UserManager test isActive
 * themselves.
 */
package su.meltenex.core.modules;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.meltenex.core.SunLight;
import su.meltenex.core.modules.afk.AfkManager;
import su.meltenex.core.modules.antilagg.entitylimit.EntityLimiter;
import su.meltenex.core.modules.economy.EconomyManager;
import su.meltenex.core.modules.homes.HomeManager;
import su.meltenex.core.modules.kits.KitManager;
import su.meltenex.core.modules.rtp.RTPManager;
import su.meltenex.core.modules.scoreboard.ScoreboardManager;
import su.meltenex.core.modules.spawn.SpawnManager;
import su.meltenex.core.modules.tab2.TabManagerV2;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.worlds.WorldManager;

/**
 * Holds one instance of every module and starts those enabled in config.yml.
 */
public class ModuleManager {

    private SunLight plugin;
    /**
     * Linked map so iteration, and therefore shutdown, follows registration order.
     */
    private Map<Class<? extends QModule>, QModule> modules;

    public ModuleManager(@NotNull SunLight plugin) {
        this.plugin = plugin;
    }

    /**
     * Each EModule's enabled flag must already be set from the config, because registering enables
     * the module at once and a disabled type then stays inert.
     */
    public void setup() {
        this.modules = new LinkedHashMap<>();
        this.register(new EconomyManager(this.plugin));
        this.register(new HomeManager(this.plugin));
        this.register(new KitManager(this.plugin));
        this.register(new RTPManager(this.plugin));
        // Tab before scoreboard: a sidebar takes the tab's scoreboard (its teams) as its base.
        this.register(new TabManagerV2(this.plugin));
        this.register(new ScoreboardManager(this.plugin));
        this.register(new WorldManager(this.plugin));
        this.register(new WarpManager(this.plugin));
        this.register(new SpawnManager(this.plugin));
        this.register(new AfkManager(this.plugin));
        this.register(new EntityLimiter(this.plugin));
    }

    /**
     * A module is stored before enable, so it can be found even if its type is disabled or its
     * setup fails.
     */
    private void register(@NotNull QModule module) {
        this.modules.put(module.getClass(), module);
        module.enable();
    }

    /**
     * disable returns early for inactive modules, so only modules that started have their shutdown
     * run.
     */
    public void shutdown() {
        for (QModule module : this.modules.values()) {
            module.disable();
        }
    }

    /**
     * Lookup uses the exact runtime class, so asking for a superclass or interface returns null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends QModule> T getModule(@NotNull Class<T> clazz) {
        return (T) this.modules.get(clazz);
    }

    @NotNull
    public Collection<QModule> getModules() {
        return this.modules.values();
    }
}
