/*
 * Loads spawns from their files into a map sorted by id, registers the spawn commands and editor,
 * and picks a spawn for players on join and respawn. Selection goes through getBest, which keeps
 * the spawns that pass a filter and returns the one of highest priority, and through fits, which
 * applies the permission and group rules. Each SunSpawn holds its settings, writes them back
 * through save, and owns a lazily built editor screen that shutdown and delete close.
 */
package su.meltenex.core.modules.spawn;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.manager.LoadableItem;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.spawn.cmds.DelSpawnCmd;
import su.meltenex.core.modules.spawn.cmds.SetSpawnCmd;
import su.meltenex.core.modules.spawn.cmds.SpawnCmd;
import su.meltenex.core.modules.spawn.editor.SpawnEditorHandler;
import su.meltenex.core.modules.spawn.editor.SpawnEditorList;
import su.meltenex.core.modules.spawn.editor.SpawnEditorSpawn;
import su.meltenex.core.utils.TeleportUT;

/**
 * Spawn module: one file a spawn in /modules/spawn/spawns/, keyed by its lower-case id. Joining and
 * respawning players go to the spawn of highest priority whose flags, groups and permission fit.
 */
public class SpawnManager extends QModule {

    /**
     * Sub-folder of the module folder that holds one file per spawn; both loading and the path of
     * new spawns use it.
     */
    private static final String FOLDER = "/spawns/";

    /**
     * This is a TreeMap, so values and ids come out sorted by id, and ties in getBest go to the id
     * that comes first in that order.
     */
    private Map<String, SunSpawn> spawns;
    private SpawnEditorList editorList;
    private SpawnEditorHandler editor;

    public SpawnManager(@NotNull SunLight plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    public EModule type() {
        return EModule.SPAWN;
    }

    @Override
    @NotNull
    public String name() {
        return "Spawn";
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
        // Extracts the editor configs before the editor screens below read editor_list.yml.
        this.plugin.getCM().extractFullPath(this.getFullPath() + "/editor/");
        this.spawns = new TreeMap<>();
        for (JYML cfg : JYML.getFilesFolder(this.getFullPath() + FOLDER)) {
            SunSpawn spawn = new SunSpawn(cfg);
            // A file that yields no location is not kept, so every spawn in the map has a location
            // to send players to.
            if (spawn.getLocation() != null) this.spawns.put(spawn.getId(), spawn);
        }

        this.editorList = new SpawnEditorList(this.plugin, new JYML(new File(this.getFullPath() + "/editor/editor_list.yml")), this);
        this.editor = new SpawnEditorHandler(this.plugin, this.editorList, this);

        this.plugin.getSunCommander().register(new SpawnCmd(this.plugin, this));
        this.plugin.getSunCommander().register(new SetSpawnCmd(this.plugin, this));
        this.plugin.getSunCommander().register(new DelSpawnCmd(this.plugin, this));
    }

    @Override
    public void shutdown() {
        // Each spawn's own editor is closed before the map is cleared and the editor handler is
        // shut down.
        for (SunSpawn spawn : this.spawns.values()) {
            spawn.closeEditor();
        }
        this.spawns.clear();
        this.editor.shutdown();
    }

    public void openEditor(@NotNull Player p) {
        this.editorList.open(p, 1);
    }

    @NotNull
    public Collection<SunSpawn> getSpawns() {
        // Returns a live view of the map's values in id order, not a copy.
        return this.spawns.values();
    }

    @NotNull
    public List<String> getSpawnIds() {
        // A copy of the ids in sorted order.
        return new ArrayList<>(this.spawns.keySet());
    }

    @Nullable
    public SunSpawn getSpawnById(@NotNull String id) {
        // Ids are looked up in lower case.
        return this.spawns.get(id.toLowerCase());
    }

    /**
     * The default spawn of highest priority, else the spawn with the id "default".
     */
    @Nullable
    public SunSpawn getSpawnByDefault() {
        SunSpawn spawn = this.getBest(SunSpawn::isDefault);
        return spawn != null ? spawn : this.getSpawnById("default");
    }

    /**
     * Sets the spawn at the player's location; an existing spawn is moved and keeps its settings.
     */
    public void setSpawn(@NotNull Player p, @NotNull String id) {
        // An existing spawn keeps its settings and only gets the new location. A new spawn starts
        // with priority zero, every flag off and no groups. In both cases the spawn is then
        // written to its file.
        SunSpawn spawn = this.spawns.computeIfAbsent(id, k -> new SunSpawn(k, p.getLocation()));
        spawn.setLocation(p.getLocation());
        this.save(spawn);
    }

    public void save(@NotNull SunSpawn spawn) {
        spawn.save();
    }

    public void delete(@NotNull SunSpawn spawn) {
        // The spawn is removed from the map first so selection no longer picks it; then its editor
        // is closed and its file deleted.
        this.spawns.remove(spawn.getId());
        spawn.closeEditor();
        spawn.getFile().delete();
    }

    @Nullable
    private SunSpawn getBest(@NotNull Predicate<SunSpawn> filter) {
        // Stream.max keeps the first of equal maxima in encounter order. With priorities a=5, b=5
        // and c=3, spawn a wins. If nothing matches, the result is null.
        return this.spawns.values().stream().filter(filter).max(Comparator.comparingInt(SunSpawn::getPriority)).orElse(null);
    }

    /**
     * Whether the spawn lets this player in: the permission when required, the player's group
     * when the spawn lists groups (none listed: every group).
     */
    private boolean fits(@NotNull SunSpawn spawn, @NotNull Player p, @NotNull Set<String> groups) {
        if (spawn.isPermissionRequired() && !p.hasPermission(spawn.getPermission())) return false;
        String group = Hooks.getPermGroup(p);
        // Group names are compared ignoring case, so a set holding VIP matches the group vip.
        return groups.isEmpty() || groups.stream().anyMatch(group::equalsIgnoreCase);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (Hooks.isNPC(p)) return;
        // hasPlayedBefore is false only on the player's first join, which is when first-login
        // spawns also count.
        boolean first = !p.hasPlayedBefore();
        // Reads as tpLogin or (first and tpFirstLogin); both cases are then filtered by the login
        // groups. NPCs were already skipped above.
        SunSpawn spawn = this.getBest(s -> (s.isTeleportOnLogin() || first && s.isTeleportOnFirstLogin())
                && this.fits(s, p, s.getTeleportOnLoginGroups()));
        // If no spawn matches, the player stays where the server put them.
        if (spawn != null) TeleportUT.teleport(p, spawn.getLocation());
    }

    /**
     * Runs before the homes module's handler (HIGH), so a home marked "respawn here" wins.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();
        // Death spawns are filtered by the death groups. If nothing matches, the server's respawn
        // location is left unchanged.
        SunSpawn spawn = this.getBest(s -> s.isTeleportOnDeath() && this.fits(s, p, s.getTeleportOnDeathGroups()));
        if (spawn != null) e.setRespawnLocation(spawn.getLocation());
    }

    /**
     * One spawn. Its settings mirror the file keys written in save, and its id is the one returned
     * by the inherited getId.
     */
    public class SunSpawn extends LoadableItem {

        private String name;
        private Location loc;
        private int priority;
        private boolean isDefault;
        private boolean permissionRequired;
        private boolean tpLogin;
        private boolean tpFirstLogin;
        private boolean tpDeath;
        private Set<String> loginGroups;
        private Set<String> deathGroups;
        /**
         * Editor screen for this spawn; it is built on the first openEditor and dropped by
         * closeEditor.
         */
        private SpawnEditorSpawn gui;

        public SunSpawn(@NotNull String id, @NotNull Location loc) {
            super(plugin, id, getFolder() + FOLDER);
            this.name = id;
            this.loc = loc;
            this.loginGroups = new LinkedHashSet<>();
            this.deathGroups = new LinkedHashSet<>();
        }

        public SunSpawn(@NotNull JYML cfg) {
            super(plugin, cfg);
            // A missing name falls back to the id. Group lists keep file order and drop
            // duplicates.
            this.name = cfg.getString("name", this.getId());
            this.loc = cfg.getLocation("location");
            this.priority = cfg.getInt("priority");
            this.isDefault = cfg.getBoolean("default");
            this.permissionRequired = cfg.getBoolean("permission-required");
            this.tpLogin = cfg.getBoolean("login.teleport");
            this.tpFirstLogin = cfg.getBoolean("login.first-login");
            this.loginGroups = new LinkedHashSet<>(cfg.getStringList("login.groups"));
            this.tpDeath = cfg.getBoolean("death.teleport");
            this.deathGroups = new LinkedHashSet<>(cfg.getStringList("death.groups"));
        }

        @Override
        protected void save(@NotNull JYML cfg) {
            // The keys match the loading constructor, so a saved spawn reloads with the same
            // settings. Group sets are written as lists.
            cfg.set("name", this.name);
            cfg.setLocation("location", this.loc);
            cfg.set("priority", this.priority);
            cfg.set("default", this.isDefault);
            cfg.set("permission-required", this.permissionRequired);
            cfg.set("login.teleport", this.tpLogin);
            cfg.set("login.first-login", this.tpFirstLogin);
            cfg.set("login.groups", new ArrayList<>(this.loginGroups));
            cfg.set("death.teleport", this.tpDeath);
            cfg.set("death.groups", new ArrayList<>(this.deathGroups));
        }

        @NotNull
        public String getName() {
            return this.name;
        }

        public void setName(@NotNull String name) {
            this.name = name;
        }

        public Location getLocation() {
            return this.loc;
        }

        public void setLocation(@NotNull Location loc) {
            this.loc = loc;
        }

        public int getPriority() {
            return this.priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean isDefault() {
            return this.isDefault;
        }

        public void setDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        @NotNull
        public String getPermission() {
            // The permission is built from the id; for example, an id of hub gives core.spawn.hub.
            return "core.spawn." + this.getId();
        }

        public boolean isPermissionRequired() {
            return this.permissionRequired;
        }

        public void setPermissionRequired(boolean permissionRequired) {
            this.permissionRequired = permissionRequired;
        }

        public boolean isTeleportOnLogin() {
            return this.tpLogin;
        }

        public void setTeleportOnLogin(boolean tpLogin) {
            this.tpLogin = tpLogin;
        }

        public boolean isTeleportOnFirstLogin() {
            return this.tpFirstLogin;
        }

        public void setTeleportOnFirstLogin(boolean tpFirstLogin) {
            this.tpFirstLogin = tpFirstLogin;
        }

        public boolean isTeleportOnDeath() {
            return this.tpDeath;
        }

        public void setTeleportOnDeath(boolean tpDeath) {
            this.tpDeath = tpDeath;
        }

        @NotNull
        public Set<String> getTeleportOnLoginGroups() {
            // Returns the field itself, so changes made through it show up in selection and in the
            // next save.
            return this.loginGroups;
        }

        @NotNull
        public Set<String> getTeleportOnDeathGroups() {
            return this.deathGroups;
        }

        /**
         * Sends the target here; a spawn that requires permission needs core.spawn.&lt;id&gt; of the
         * sender.
         */
        public void teleport(@NotNull CommandSender sender, @NotNull Player target) {
            // The permission is checked on the sender, not the target, so a sender without it
            // cannot send anyone here.
            if (this.permissionRequired && !sender.hasPermission(this.getPermission())) {
                plugin.lang().Error_NoPerm.send(sender, true);
                return;
            }
            TeleportUT.teleport(target, this.loc);
            plugin.lang().Command_Spawn_Done_Self.replace("%spawn%", this.name).send(target, true);
            // The target is always told; the sender gets a second message only when sending
            // someone else.
            if (!sender.equals(target)) {
                plugin.lang().Command_Spawn_Done_Others.replace("%spawn%", this.name).replace("%player%", target.getName()).send(sender, true);
            }
        }

        public void openEditor(@NotNull Player p) {
            // The screen is built once from editor_spawn.yml and reused. closeEditor clears it, so
            // the next open builds it again.
            if (this.gui == null) {
                File f = new File(SpawnManager.this.getFullPath() + "/editor/editor_spawn.yml");
                this.gui = new SpawnEditorSpawn(plugin, new JYML(f), this, SpawnManager.this);
            }
            this.gui.open(p, 1);
        }

        void closeEditor() {
            if (this.gui != null) this.gui.shutdown();
            this.gui = null;
        }
    }
}
