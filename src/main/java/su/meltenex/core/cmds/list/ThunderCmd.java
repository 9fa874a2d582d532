/*
 * Strikes lightning either at a named online player or, when no name is given, at the block the
 * sending player is looking at. The overrides give ICmd the permission node, aliases, usage text
 * and tab suggestions, and perform uses ICmd's error and usage helpers for each failure. Naming
 * another player also needs the core.cmd.thunder.others node, and a console sender must always
 * name one.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class ThunderCmd extends ICmd {

    public ThunderCmd(final SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.thunder";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"thunder", "smite"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Thunder_Usage.getMsg();
    }

    @Override
    public List<String> getTab(final Player p, final int i, final String[] args) {
        // Position 1 offers online player names; any other position falls back to ICmd's
        // suggestions.
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(final CommandSender sender, final String label, final String[] args) {

        // A console has no line of sight, so without a target name there is nothing to aim at.
        if (args.length == 0 && !(sender instanceof Player)) {
            errSender(sender);
            return;
        }

        if (args.length > 1) {
            printUsage(sender);
            return;
        }

        Player pTarget = null;

        // The permission check comes before the lookup, so an unauthorised sender gets a
        // permission error even for a name that is not online.
        if (args.length == 1) {
            if (!sender.hasPermission("core.cmd.thunder.others")) {
                errPerm(sender);
                return;
            }
            pTarget = plugin.getServer().getPlayer(args[0]);
            if (pTarget == null) {
                errPlayer(sender);
                return;
            }
        }

        if (pTarget != null) {
            // The strike lands at the target's current location, and only the sender gets the
            // confirmation.
            pTarget.getWorld().strikeLightning(pTarget.getLocation());
            plugin.lang().Command_Thunder_Done_Player
                .replace("%player%", pTarget.getName())
                .send(sender, true);
        }

        else {
            final Player p               = (Player) sender;
            // A null material set means only air is looked through, up to 100 blocks along the
            // player's line of sight.
            final Location loc           = p.getTargetBlock(null, 100).getLocation();
            p.getWorld().strikeLightning(loc);
            plugin.lang().Command_Thunder_Done_Block.send(p, true);
        }
    }

}
