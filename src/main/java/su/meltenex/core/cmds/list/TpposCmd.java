/*
 * Teleports a player to given x, y and z coordinates in the world that player is already in. With
 * three arguments the sender moves themself; a fourth names another player and needs the
 * core.cmd.tppos.others node. Coordinates are parsed with ICmd's getNumD only after the target is
 * found, so an unknown player is reported before any number is checked.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class TpposCmd extends ICmd {

    public TpposCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.tppos";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"tppos"};
    }

    @Override
    public String usage() {
        return this.plugin.lang().Command_Tppos_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        if (i == 1) return Arrays.asList("<x>");
        if (i == 2) return Arrays.asList("<y>");
        if (i == 3) return Arrays.asList("<z>");
        if (i == 4) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        // The three-argument form moves the sender, which a console cannot be; since this check
        // runs before the length check, a console sending exactly three arguments gets the sender
        // error, not the usage text.
        if (args.length == 3 && !(sender instanceof Player)) {
            errSender(sender);
            return;
        }
        if (args.length < 3 || args.length > 4) {
            printUsage(sender);
            return;
        }

        String pName = sender.getName();
        if (args.length == 4) {
            if (!sender.hasPermission("core.cmd.tppos.others")) {
                errPerm(sender);
                return;
            }
            pName = args[3];
        }

        final Player pTarget = this.plugin.getServer().getPlayer(pName);
        if (pTarget == null) {
            errPlayer(sender);
            return;
        }

        // The world always comes from the target, so a player in another world stays in that
        // world.
        final World w       = pTarget.getWorld();
        final double x      = this.getNumD(sender, args[0], 0, true);
        final double y      = this.getNumD(sender, args[1], 0, true);
        final double z      = this.getNumD(sender, args[2], 0, true);
        // A location built without yaw or pitch sets both to zero, so the target's view direction
        // is reset.
        final Location loc  = new Location(w, x, y, z);
        pTarget.teleport(loc);

        this.plugin.lang().Command_Tppos_Done_Self
            .send(pTarget, true);

        // The other-player message shows the parsed doubles, so an argument of 10 appears as 10.0.
        if (!pTarget.equals(sender)) {
            this.plugin.lang().Command_Tppos_Done_Others
                .replace("%player%", pTarget.getName())
                .replace("%x%", String.valueOf(x))
                .replace("%y%", String.valueOf(y))
                .replace("%z%", String.valueOf(z))
                .replace("%w%", w.getName())
                .send(sender, true);
        }
    }

}
