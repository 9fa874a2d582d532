/*
 * Teleports the sender to a named player, or, with core.cmd.tp.others, moves one named player to
 * another. perform validates the argument count and sender type, resolves who moves and where,
 * teleports, and then messages the moved player and, when different, the sender.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.utils.TeleportUT;

/**
 * Teleports the sender to a player, or, with the others permission, one player to another.
 */
public class TpCmd extends ICmd {

    public TpCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.tp";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"tp", "teleport"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Tp_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // Both the mover and the destination complete to online player names.
        if (i == 1 || i == 2) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // One name or two names are the only accepted forms.
        if (args.length < 1 || args.length > 2) {printUsage(sender);return;}
        // With one name the sender moves, which a console cannot.
        if (args.length == 1 && !(sender instanceof Player)) {errSender(sender);return;}
        // The two-name form moves someone else and therefore needs the extra permission.
        if (args.length == 2 && !sender.hasPermission("core.cmd.tp.others")) {errPerm(sender);return;}

        // With two names the first is moved; with one the sender is, which the check above ensures
        // is a Player.
        Player pWho = args.length == 2 ? plugin.getServer().getPlayer(args[0]) : (Player) sender;
        // The destination is always the last argument, covering both forms with one lookup.
        Player pTarget = plugin.getServer().getPlayer(args[args.length - 1]);
        // Either name not matching an online player stops the command before any teleport.
        if (pWho == null || pTarget == null) {errPlayer(sender);return;}

        TeleportUT.teleport(pWho, pTarget);
        plugin.lang().Command_Tp_Done_Self.replace("%player%", pTarget.getName()).send(pWho, true);
        // The second message only goes out when the sender moved someone other than themselves, so
        // a self-teleport reports once.
        if (!sender.equals(pWho)) {
            plugin.lang().Command_Tp_Done_Others.replace("%player%", pWho.getName())
                    .replace("%target%", pTarget.getName()).send(sender, true);
        }
    }
}
