/*
 * Runs the tab-list module. setup reads animations from animations.yml, joins header and footer
 * lines from the module config, and registers one scoreboard team per configured group with its
 * prefix and suffix. A repeating TabTask sends every online player the header and footer each run,
 * with animation frames and PlaceholderAPI values filled in. Team membership, the scoreboard and
 * list names are refreshed only when the shared five-minute window opens, or at once when a player
 * joins. shutdown unregisters the teams and clears the loaded data, so setup can run again.
 */
package su.meltenex.core.modules.tab2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.cfg.MyConfig;
import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.tasks.JTask;
import su.jupiter44.jcore.utils.StringUT;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;

public class TabManagerV2 extends QModule {

    /**
     * Starting at 0 makes the first window check pass at once, since now minus 0 is far above
     * 300000.
     */
    private long              lastGroupUpdate = 0L;
    private MyConfig anim;
    private Map<String, TabAnim> animations;

    public TabManagerV2(SunLight plugin) {
        super(plugin);
    }

    @Override
    public EModule type(){
        return EModule.TAB;
    }

    @Override
    public String name(){
        return "Tab";
    }

    @Override
    public String version() {
        return "1.1.0";
    }

    @Override
    public void updateCfg() {
    }

    private Scoreboard          scoreboard;
    private Map<String, Team>   teams;

    @Override
    public void setup() {
        // A private scoreboard created for this module; players are switched onto it in
        // updatePlayerFormat so its team prefixes apply to them.
        this.scoreboard = plugin.getServer().getScoreboardManager().getNewScoreboard();
        this.teams = new HashMap<>();
        this.animations = new HashMap<>();

        this.anim = new MyConfig(this.plugin, this.getFolder(), "animations.yml");
        JYML acfg = this.anim.getConfig();
        for (String s : acfg.getSection("animations")) {
            int interval = acfg.getInt("animations." + s + ".ms-interval");
            // Animations with a zero or negative interval are skipped, so getMessage never divides
            // by a zero interval.
            if (interval <= 0) continue;
            TabAnim animation = new TabAnim(s, StringUT.color(acfg.getStringList("animations." + s +".lines")), interval);
            this.animations.put(animation.getId(), animation);
        }

        JYML cfg = this.cfg.getConfig();
        // Must be read before registerTask below, because the TabTask constructor passes this
        // field to JTask. Defaults to 1 when the key is missing.
        this.tabUpdateInterval = cfg.getInt("format.update-interval", 1);

        // Lines are joined with newlines and none is added before the first, so ["A", "B"] gives
        // "A\nB" and an empty list gives "".
        StringBuilder headBuild = new StringBuilder();
        for (String l : cfg.getStringList("format.header")) {
            if (headBuild.length() > 0) {
                headBuild.append( "\n" );
            }
            headBuild.append(l);
        }
        this.tabHeader = StringUT.color(headBuild.toString());

        StringBuilder footBuild = new StringBuilder();
        for (String l : cfg.getStringList("format.footer")) {
            if (footBuild.length() > 0) {
                footBuild.append( "\n" );
            }
            footBuild.append(l);
        }
        this.tabFooter = StringUT.color(footBuild.toString());

        // Insertion order lets the map size right after each put serve as a 1-based position; the
        // third group, "vip", gets the team "3SLvip".
        this.tabGroupNameFormat = new LinkedHashMap<>();
        for(String group: cfg.getSection("group-format")) {
            String format = StringUT.color(cfg.getString("group-format."+group, ""));
            // Keys are lowercased here, but lookups use the group exactly as Hooks.getPermGroup
            // returns it.
            this.tabGroupNameFormat.put(group.toLowerCase(), format);
            String position = String.valueOf(this.tabGroupNameFormat.size());

            Team team;
            try {
                team = this.scoreboard.registerNewTeam(position+"SL"+group);
            }
            catch (Exception ex) {
                LogUtil.send(this.plugin, "Unable to register a team: &f" + group, LogType.ERROR);
                ex.printStackTrace();
                continue;
            }

            // Prefix and suffix are set only for groups that also have a tag-group-format entry.
            if (cfg.contains("tag-group-format." + group)) {
                String path = "tag-group-format."+group+".";
                String prefix = StringUT.color(cfg.getString(path + "prefix", ""));
                String suffix = StringUT.color(cfg.getString(path + "suffix", ""));
                team.setPrefix(prefix);
                team.setSuffix(suffix);
            }
            this.teams.put(group.toLowerCase(), team);
        }

        this.papiHook = Hooks.hasPlugin("PlaceholderAPI");
        // Registered last, after the interval, formats, teams and hook flag it depends on are all
        // set.
        this.registerTask(new TabTask(this.plugin));
    }

    @Override
    public void shutdown() {
        this.animations.clear();
        this.tabHeader = null;
        this.tabFooter = null;
        this.tabGroupNameFormat.clear();
        for (Team t : this.teams.values()) {
            // Removes each team from the scoreboard. Resetting lastGroupUpdate afterwards makes
            // the first check after a new setup refresh at once.
            t.unregister();
        }
        this.teams.clear();
        this.lastGroupUpdate = 0;
    }

    /**
     * Group teams are refreshed at most once every 300000 ms, which is five minutes, across all
     * players together. The first caller in a window gets true and the rest false, so the tab
     * task asks once per run for all its players.
     */
    private boolean isTimeForTeamUpdate() {
        long now = System.currentTimeMillis();
        if (now - lastGroupUpdate >= 300000L) {
            lastGroupUpdate = now;
            return true;
        }
        return false;
    }

    /**
     * Set/Refresh player team
     * Also update player scoreboard & tab name
     * @param p Player
     * @param force update regardless of the update interval
     */
    private void updatePlayerFormat(@NotNull Player p, boolean force) {
        // NPC entities are left alone.
        if (Hooks.isNPC(p)) return;
        if (force || isTimeForTeamUpdate()) {
            this.setTeam(p);
            // Puts the player on this module's scoreboard, where the group teams live.
            p.setScoreboard(this.scoreboard);
            p.setPlayerListName(this.getPlayerGroupFormat(p));
        }
    }

    @NotNull
    private String getPlayerGroupFormat(@NotNull Player p) {
        String group = Hooks.getPermGroup(p);
        String format = null;
        String name = p.getDisplayName();

        // The player's group format is used first, then the "default" format. With neither, the
        // plain display name is returned.
        if (this.tabGroupNameFormat.containsKey(group)) {
            format = this.tabGroupNameFormat.get(group);
        } else if (this.tabGroupNameFormat.containsKey("default")) {
            format = this.tabGroupNameFormat.get("default");
        }

        if (format == null) return name;
        format = format.replace("%player%", name);
        // PlaceholderAPI runs after %player% is replaced, so placeholders inside the display name
        // get resolved too.
        if (this.papiHook) format = PlaceholderAPI.setPlaceholders(p, format);
        return format;
    }

    @Nullable
    private Team getTeam(@NotNull Player p) {
        String group = Hooks.getPermGroup(p);
        Team team = this.teams.get(group);
        // Falls back to the "default" team; returns null when neither exists, and setTeam then
        // does nothing.
        if (team == null) team = this.teams.get("default");
        return team;
    }

    private void setTeam(@NotNull Player p) {
        Team team = getTeam(p);
        if (team == null) return;
        // Entries are player names; on one scoreboard a name belongs to at most one team, so
        // adding it moves the player out of any earlier team.
        team.addEntry(p.getName());
    }

    private void resetTeam(@NotNull Player p) {
        // The team that holds the name, whatever the player's group is now.
        Team team = this.scoreboard.getEntryTeam(p.getName());
        if (team == null) return;
        team.removeEntry(p.getName());
    }

    private String tabHeader = null;
    private String tabFooter = null;

    private Map<String, String> tabGroupNameFormat;

    private long tabUpdateInterval;
    private boolean papiHook;

    public void sendHeaderFooter(@NotNull Player p) {
        String head = this.tabHeader;
        String foot = this.tabFooter;
        for (TabAnim ta : this.animations.values()) {
            // Each %animation:<id>% is replaced by that animation's current frame. Ids are
            // lowercased, so the placeholder must use the lowercase id.
            head = head.replace("%animation:"+ta.getId()+"%", ta.getMessage());
            foot = foot.replace("%animation:"+ta.getId()+"%", ta.getMessage());
        }
        if (this.papiHook) {
            head = PlaceholderAPI.setPlaceholders(p, head);
            foot = PlaceholderAPI.setPlaceholders(p, foot);
        }
        this.plugin.getNMS().sendHeaderFooter(p, head, foot);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onTagJoin(PlayerJoinEvent e) {
        // Forcing the refresh gives a new player their team and list name at once, instead of
        // after up to five minutes.
        this.updatePlayerFormat(e.getPlayer(), true);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onTagQuit(PlayerQuitEvent e) {
        // Removes the leaving player's name from its team on this scoreboard.
        this.resetTeam(e.getPlayer());
    }

    public class TabTask extends JTask {

        public TabTask(SunLight plugin) {
            super(plugin, tabUpdateInterval, false);
        }

        @Override
        public void action() {
            // Update all player headers, footers and group format
            boolean updateTeams = isTimeForTeamUpdate();
            for (Player p : plugin.getServer().getOnlinePlayers()) {
                if (p == null) continue;
                sendHeaderFooter(p);
                // Header and footer are sent on every tick, while team and name format refresh
                // for every player only when the five-minute window allows.
                updatePlayerFormat(p, updateTeams);
            }
        }
    }

    public class TabAnim {

        private String id;
        /**
         * Animation frames, already colored in setup.
         */
        private String[] lines;
        /**
         * Milliseconds each frame stays visible, always greater than zero after setup's filter.
         */
        private int interval;

        public TabAnim(String id, List<String> lines, int interval) {
            this.id = id.toLowerCase();
            this.lines = lines.toArray(new String[lines.size()]);
            this.interval = interval;
        }

        @NotNull
        public String getMessage() {
            // An animation without lines would divide by zero
            if (this.lines.length == 0) return "";
            // The frame is picked from wall-clock time within one full cycle; with 3 lines at 500
            // ms the cycle is 1500 ms, and a remainder of 1200 gives 1200 / 500 = 2, the third
            // line.
            return this.lines[(int) (System.currentTimeMillis() % (this.lines.length * this.interval) / this.interval)];
        }

        public String getId() {
            return this.id;
        }


    }
}
