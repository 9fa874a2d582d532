/*
 * Teleports a named online player to the sending player and tells both sides. Only players may run
 * it, so the sender is always cast to Player and used as the destination.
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
 * Brings a player to the sender.
 */
public class SummonCmd extends ICmd {

    public SummonCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.summon";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"summon", "tphere", "s"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Summon_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // Exactly one name is accepted; zero or several arguments print the usage.
        if (args.length != 1) {printUsage(sender);return;}

        // The cast relies on playersOnly returning true.
        Player p = (Player) sender;
        Player pTarget = plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        // The target is the one moved, onto the sender; TpCmd calls the same helper the other way
        // round.
        TeleportUT.teleport(pTarget, p);
        // The moved player sees the summoner's name, while the sender sees the moved player's
        // name.
        plugin.lang().Command_Summon_Done_Self.replace("%player%", p.getName()).send(pTarget, true);
        plugin.lang().Command_Summon_Done_Others.replace("%player%", pTarget.getName()).send(sender, true);
    }
}
