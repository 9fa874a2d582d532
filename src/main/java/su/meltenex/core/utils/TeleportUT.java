/*
 * Moves a player to a location, or to another player's current location, always tagging the move
 * with the PLUGIN teleport cause.
 */
package su.meltenex.core.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.jetbrains.annotations.NotNull;

public class TeleportUT {

    public static void teleport(@NotNull Player p, @NotNull Location loc) {
        p.teleport(loc, TeleportCause.PLUGIN);
    }

    public static void teleport(@NotNull Player p, @NotNull Player target) {
        teleport(p, target.getLocation());
    }
}
