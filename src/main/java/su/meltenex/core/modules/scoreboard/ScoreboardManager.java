/*
 * Keeps one SunBoard sidebar per player in a map, built from a title and lines read from config in
 * setup(). setup() must run before anything else: it creates the map, registers the toggle command
 * and a repeating refresh task, and gives boards to players already online. Join adds a board,
 * quit removes it, and the command toggles it. BoardTask redraws every stored board on each run.
 * shutdown() removes the boards of all online players.
 */
package su.meltenex.core.modules.scoreboard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.hooks.Hooks;
import su.meltenex.core.tasks.JTask;
import su.jupiter44.jcore.utils.StringUT;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.scoreboard.cmds.ScoreboardCmd;

public class ScoreboardManager extends QModule {

    private long upd_int;
    private String title;
    private List<String> lines;

    /**
     * One entry per player, never duplicated. The map is created in setup(), not in the
     * constructor.
     */
    private Map<Player, SunBoard> boards;

    public ScoreboardManager(SunLight plugin) {
        super(plugin);
    }

    @Override
    public EModule type() {
        return EModule.SCOREBOARD;
    }

    @Override
    public String name() {
        return "Scoreboard";
    }

    @Override
    public String version() {
        return "1.0";
    }

    @Override
    public void updateCfg() {

    }

    @Override
    public void setup() {
        // Without ProtocolLib the module is marked failed and returns before any config is read or
        // any task or command is registered.
        if (!Hooks.hasPlugin("ProtocolLib")) {
            LogUtil.send(plugin, "Scoreboard needs &fProtocolLib&7 to run!", LogType.ERROR);
            this.failed = true;
            return;
        }
        JYML cfg = this.cfg.getConfig();
        // If the config gives no interval, 20 is used and passed to BoardTask as its period.
        this.upd_int = cfg.getLong("board.update-interval", 20L);
        this.lines = cfg.getStringList("board.lines");
        // The title is colour-translated once here. The lines are stored as read.
        this.title = StringUT.color(cfg.getString("board.title", ""));

        this.boards = new HashMap<>();
        plugin.getSunCommander().register(new ScoreboardCmd(plugin, this));
        this.registerTask(new BoardTask(plugin, this.upd_int, false));
        // Players who joined before setup() ran never fired a join event for this module, so they
        // get boards here.
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            addBoard(p);
        }
    }

    @Override
    public void shutdown() {
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            delBoard(p);
        }
    }

    /**
     * Returns null when the player has no board.
     */
    private SunBoard getBoard(Player p) {
        if (this.boards.containsKey(p)) {
            return this.boards.get(p);
        }
        return null;
    }

    public void addBoard(Player p) {
        if (Hooks.isNPC(p)) return;
        // If the player already has a board, a second add does nothing, so a join after the setup
        // loop never replaces a board.
        if (getBoard(p) != null) {
            return;
        }
        SunBoard board = new SunBoard(p, this.title, this.lines);
        this.boards.put(p, board);
        // The board is drawn at once, so the player sees it before the next task run.
        updateBoard(p);
    }

    public void delBoard(Player p) {
        if (Hooks.isNPC(p)) return;
        SunBoard board = getBoard(p);
        if (board == null) {
            return;
        }
        // The board is cleared from the player before its map entry is dropped.
        board.remove();
        this.boards.remove(p);
    }

    public void updateBoard(Player p) {
        if (Hooks.isNPC(p)) return;
        SunBoard board = getBoard(p);
        if (board == null) {
            return;
        }
        board.update(p);
    }

    /**
     * With no board, addBoard creates one; otherwise delBoard removes it. For an NPC there is
     * never a board, and addBoard returns early, so toggling changes nothing.
     */
    public void toggleBoard(Player p) {
        if (getBoard(p) == null) {
            addBoard(p);
        }
        else {
            delBoard(p);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e) {
        addBoard(e.getPlayer());
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onQuit(PlayerQuitEvent e) {
        delBoard(e.getPlayer());
    }

    public class BoardTask extends JTask {

        public BoardTask(SunLight plugin, long interval, boolean async) {
            super(plugin, interval, false);
        }

        @Override
        public void action() {
            // Each board is redrawn for its own key player.
            for (Map.Entry<Player, SunBoard> e : ScoreboardManager.this.boards.entrySet()) {
                e.getValue().update(e.getKey());
            }
        }
    }
}
