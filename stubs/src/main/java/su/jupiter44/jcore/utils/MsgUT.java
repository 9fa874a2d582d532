// Stand-in for the core library's message helpers.
package su.jupiter44.jcore.utils;

import org.bukkit.entity.Player;

public class MsgUT {

    /** Title and subtitle with '&' colours; times in ticks. */
    public static void sendTitles(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        p.sendTitle(StringUT.color(title), StringUT.color(subtitle), fadeIn, stay, fadeOut);
    }
}
