/*
 * Searches for a random landing spot for one player inside a Square, retrying on a delayed task
 * until a spot passes the block blacklist or the attempt limit is reached. start begins at attempt
 * 0, and each rejected try schedules the next, so tries run one after another rather than in a
 * loop. Progress, success and failure are shown to the player as titles built from the plugin's
 * language messages.
 */
package su.meltenex.core.modules.rtp;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.utils.MsgUT;
import su.jupiter44.jcore.utils.NumberUT;

public class RTPFinder {
    private RTPManager manager;
    private Player player;
    private int attempts;
    private Square square;

    public RTPFinder(RTPManager manager, Player player, int attempts, Square square) {
        this.manager = manager;
        this.player = player;
        this.attempts = attempts;
        this.square = square;
    }

    public void start() {
        find(0);
    }

    public void find(int i) {
        if (player == null) return;
        // Attempts run from 0 through attempts inclusive, so a limit of 5 allows six tries before
        // the failure title.
        if (i > attempts) {
            MsgUT.sendTitles(player, manager.pl().lang().Command_RTP_Title_Fail.getMsg(), manager.pl().lang().Command_RTP_SubTitle_Fail.getMsg(), 10, 60, 10);
            return;
        }
        sendAttempt(i);
        Location loc = square.getRandomLoc();
        String blockAt = loc.getBlock().getType().name();
        String blockBelow = loc.clone().add(0, -1, 0).getBlock().getType().name();
        // A spot is accepted only when neither the block at the location nor the block one below
        // it has a type name on the ignored list.
        if (!(manager.getIgnoredBlocks().contains(blockAt) || manager.getIgnoredBlocks().contains(blockBelow))){
            player.teleport(loc);
            sendGood(loc);

            return;
        }
        else
        {
            // A rejected spot schedules the next attempt 100 server ticks later instead of
            // retrying at once.
            new BukkitRunnable(){
                @Override
                public void run() {
                    find(i+1);
                }
            }.runTaskLater(manager.pl(), 100);
        }
    }

    private void sendAttempt(int i) {
        String title = manager.pl().lang().Command_RTP_Title_Search.getMsg();
        String subtitle = manager.pl().lang().Command_RTP_SubTitle_Search.getMsg();
        // Fills %attempt% and %max% in both lines, e.g. the third try with a limit of 5 shows 2
        // and 5.
        title = title.replace("%attempt%", String.valueOf(i)).replace("%max%", String.valueOf(attempts));
        subtitle = subtitle.replace("%attempt%", String.valueOf(i)).replace("%max%", String.valueOf(attempts));
        MsgUT.sendTitles(player, title, subtitle, 10, 100, 10);
    }

    private void sendGood(@NotNull Location loc) {
        String title = manager.pl().lang().Command_RTP_Title_Teleport.getMsg();
        String subtitle = manager.pl().lang().Command_RTP_SubTitle_Teleport.getMsg();
        String x = NumberUT.format(loc.getX());
        String y = NumberUT.format(loc.getY());
        String z = NumberUT.format(loc.getZ());

        title = title.replace("%x%", x).replace("%y%", y).replace("%z%", z);
        subtitle = subtitle.replace("%x%", x).replace("%y%", y).replace("%z%", z);
        MsgUT.sendTitles(player, title, subtitle, 10, 100, 10);
    }
}
