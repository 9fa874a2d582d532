/*
 * Handles players' homes. setup extracts the editor files, reads the home limit of each rank,
 * builds the list editor and its handler, and registers the four home commands. Homes are kept in
 * each SunUser's home map, and every change is saved through the user manager. SunHome is an inner
 * class, so it reads the plugin and homeEditors directly; its editor is built on first use and
 * added to homeEditors so that shutdown can close it. The respawn listener sends a player to their
 * first home marked for respawn.
 */
package su.meltenex.core.modules.homes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.SunLight;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.homes.cmds.DelhomeCmd;
import su.meltenex.core.modules.homes.cmds.HomeCmd;
import su.meltenex.core.modules.homes.cmds.HomesCmd;
import su.meltenex.core.modules.homes.cmds.SethomeCmd;
import su.meltenex.core.modules.homes.editor.HomeEditorHandler;
import su.meltenex.core.modules.homes.editor.HomeEditorHome;
import su.meltenex.core.modules.homes.editor.HomeEditorList;
import su.meltenex.core.utils.TeleportUT;

/**
 * Homes module. Homes live in each user's data, keyed by their lower-case id.
 */
public class HomeManager extends QModule {

    private Map<String, Integer> limits;
    private HomeEditorList editorList;
    private HomeEditorHandler editor;
    private List<HomeEditorHome> homeEditors;

    public HomeManager(@NotNull SunLight plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    public EModule type() {
        return EModule.HOMES;
    }

    @Override
    @NotNull
    public String name() {
        return "Homes";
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
        this.plugin.getCM().extractFullPath(this.getFullPath() + "/editor/");

        JYML cfg = this.getJYML();
        this.limits = new HashMap<>();
        for (String rank : cfg.getSection("homes-by-rank")) {
            // Rank names are stored in lower case as keys, with their home count as the value.
            this.limits.put(rank.toLowerCase(), cfg.getInt("homes-by-rank." + rank));
        }

        // This list must exist before any SunHome.openEditor runs, since each new home editor is
        // added to it.
        this.homeEditors = new ArrayList<>();
        this.editorList = new HomeEditorList(this.plugin, new JYML(new File(this.getFullPath() + "/editor/editor_list.yml")), this);
        this.editor = new HomeEditorHandler(this.plugin, this.editorList, this);

        this.plugin.getSunCommander().register(new HomeCmd(this.plugin, this));
        this.plugin.getSunCommander().register(new SethomeCmd(this.plugin, this));
        this.plugin.getSunCommander().register(new DelhomeCmd(this.plugin, this));
        this.plugin.getSunCommander().register(new HomesCmd(this.plugin, this));
    }

    @Override
    public void shutdown() {
        // Each home editor opened since setup is shut down before the list editor and the handler.
        for (HomeEditorHome gui : this.homeEditors) {
            gui.shutdown();
        }
        this.homeEditors.clear();
        this.editor.shutdown();
        this.editorList.shutdown();
        this.limits.clear();
    }

    public void openEditor(@NotNull Player p) {
        this.editorList.open(p, 1);
    }

    /**
     * Returns -1 for core.admin holders and the limit of the player's group, 0 when the group is not
     * listed; zero or less means no limit.
     */
    public int getAllowedPlayerHomes(@NotNull Player p) {
        if (p.hasPermission("core.admin")) {
            return -1;
        }
        // An empty group name, or a group missing from the limits, falls through to 0.
        String group = Hooks.getPermGroup(p);
        if (!group.isEmpty() && this.limits.containsKey(group)) {
            return this.limits.get(group);
        }
        return 0;
    }

    public int getHavePlayerHomes(@NotNull Player p) {
        // The count comes from the user's stored homes, loading the user if needed.
        return this.plugin.getUserManager().getOrLoadUser(p).getHomes().size();
    }

    /**
     * Sets the home at the player's location; an existing home is moved and keeps its settings.
     */
    public boolean setHome(@NotNull Player p, @NotNull String id) {
        SunUser user = this.plugin.getUserManager().getOrLoadUser(p);
        SunHome home = user.getHomes().get(id);
        if (home != null) {
            home.setLocation(p.getLocation());
        } else {
            // A new home starts with an empty invite set, no respawn flag and not public.
            user.getHomes().put(id, new SunHome(id, p.getLocation(), new HashSet<>(), false));
        }
        // The user is saved whether the home was moved or created, and the method always returns
        // true.
        this.plugin.getUserManager().save(user);
        return true;
    }

    public void delHome(@NotNull String player, @NotNull String id) {
        SunUser user = this.plugin.getUserManager().getOrLoadUser(player, false);
        // An unknown user or a missing home leaves the data unchanged and saves nothing.
        if (user == null || user.getHomes().remove(id) == null) return;
        this.plugin.getUserManager().save(user);
    }

    @Nullable
    public SunHome getPlayerHome(@NotNull String player, @NotNull String id) {
        SunUser user = this.plugin.getUserManager().getOrLoadUser(player, false);
        if (user == null) return null;
        // The id is put in lower case before the lookup; an unknown user gives null.
        return user.getHomes().get(id.toLowerCase());
    }

    public boolean hasHome(@NotNull String player, @NotNull String id) {
        return this.getPlayerHome(player, id) != null;
    }

    @NotNull
    public List<String> getPlayerHomesNames(@NotNull String player) {
        SunUser user = this.plugin.getUserManager().getOrLoadUser(player, false);
        if (user == null) return new ArrayList<>();
        // A new list is returned, so changing it does not touch the user's homes; an unknown user
        // gives an empty list.
        return new ArrayList<>(user.getHomes().keySet());
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onRespawn(PlayerRespawnEvent e) {
        // The first flagged home in the map's iteration order wins; with none, the respawn
        // location is left alone. HIGH runs after the lower Bukkit priorities, so this choice
        // overrides theirs.
        for (SunHome home : this.plugin.getUserManager().getOrLoadUser(e.getPlayer()).getHomes().values()) {
            if (home.isRespawnHere()) {
                e.setRespawnLocation(home.getLocation());
                return;
            }
        }
    }

    /**
     * One home, holding its location, invites, respawn and public flags, and its lazily built
     * editor.
     */
    public class SunHome {

        private String id;
        private Location loc;
        private Set<String> invited;
        private boolean respawn;
        /**
         * Not set by the constructor, so every home starts private.
         */
        private boolean isPublic;
        private HomeEditorHome gui;

        public SunHome(@NotNull String id, @NotNull Location loc, @NotNull Set<String> invited, boolean respawn) {
            this.id = id;
            this.loc = loc;
            // The set passed in is stored as is, so later changes to that set show up in this
            // home.
            this.invited = invited;
            this.respawn = respawn;
        }

        @NotNull
        public String getId() {
            return this.id;
        }

        @NotNull
        public Location getLocation() {
            return this.loc;
        }

        public void setLocation(@NotNull Location loc) {
            this.loc = loc;
        }

        @NotNull
        public Set<String> getInvitedPlayers() {
            return this.invited;
        }

        public void addInvite(@NotNull String name) {
            this.invited.add(name);
        }

        /**
         * A public home lets everyone in; otherwise the name must be on the invite list.
         */
        public boolean isInvited(@NotNull Player p) {
            if (this.isPublic) return true;
            for (String name : this.invited) {
                // Names are compared ignoring case.
                if (name.equalsIgnoreCase(p.getName())) return true;
            }
            return false;
        }

        public boolean isRespawnHere() {
            return this.respawn;
        }

        public void setRespawnHere(boolean respawn) {
            this.respawn = respawn;
        }

        public boolean isPublic() {
            return this.isPublic;
        }

        public void setPublic(boolean isPublic) {
            this.isPublic = isPublic;
        }

        public void teleport(@NotNull Player p) {
            TeleportUT.teleport(p, this.loc);
            plugin.lang().Command_Home_Done.replace("%home%", this.id).send(p, true);
        }

        public void openEditor(@NotNull Player p) {
            // The editor is built once per home and reused, and it is added to homeEditors so that
            // shutdown closes it.
            if (this.gui == null) {
                File f = new File(HomeManager.this.getFullPath() + "/editor/editor_home.yml");
                this.gui = new HomeEditorHome(plugin, new JYML(f), this, HomeManager.this);
                homeEditors.add(this.gui);
            }
            this.gui.open(p, 1);
        }
    }
}
