package su.meltenex.core.modules.afk;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.cfg.JYML;
import su.meltenex.core.SunLight;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;

/**
 * AFK module: its task marks idle players AFK and kicks those idle past the kick time.
 */
public class AfkManager extends QModule {

    private int checkInterval;
    private long afkTime;
    private long kickTime;
    private AfkTask task;

    public AfkManager(@NotNull SunLight plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    public EModule type() {
        return EModule.AFK;
    }

    @Override
    @NotNull
    public String name() {
        return "AFK";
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
        JYML cfg = this.getJYML();
        this.checkInterval = cfg.getInt("check-interval", 5);
        // afk-time is read in seconds and kept in milliseconds, e.g. the default 300 becomes
        // 300000.
        this.afkTime = cfg.getLong("afk-time", 300) * 1000L;
        // kick-time is also in seconds, e.g. 600 becomes 600000. The default 0 keeps kicking off.
        this.kickTime = cfg.getLong("kick-time", 0) * 1000L;
        // The task is handed this manager, so the interval and the times are set before it is
        // built and started.
        this.task = new AfkTask(this.plugin, this);
        this.task.start();
    }

    @Override
    public void shutdown() {
        this.task.stop();
    }

    /**
     * Users stay loaded after quitting: a player who comes back starts neither AFK nor idle, and
     * the task records his position anew.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        SunUser user = this.plugin.getUserManager().getOrLoadUser(e.getPlayer());
        user.setAfk(false);
        user.setAfkTime(0);
        this.task.remove(e.getPlayer());
    }

    /**
     * Seconds between two checks of the players.
     */
    public int getCheckInterval() {
        return this.checkInterval;
    }

    /**
     * Milliseconds of standing still before a player is AFK.
     */
    public long getAfkTime() {
        return this.afkTime;
    }

    /**
     * Milliseconds of standing still before a player is kicked; 0 never kicks.
     */
    public long getKickTime() {
        return this.kickTime;
    }
}
