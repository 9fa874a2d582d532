/*
 * Checks the argument count and sender type, then the mode word, the speed range and finally the
 * target. It sets the speed scaled down by ten and confirms to the target, and also to the sender
 * when someone else was changed.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.NumberUT;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Sets the walk or fly speed of a player on a scale of 0 to 10 (walking is 2 and flying 1 by
 * default).
 */
public class SpeedCmd extends ICmd {

    public SpeedCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.speed";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"speed"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Speed_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("walk", "fly");
        if (i == 2) return Arrays.asList("1", "2", "5", "10");
        if (i == 3) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length < 2 || args.length > 3) {printUsage(sender);return;}
        // With two arguments the sender is the target, which the console cannot be.
        if (args.length == 2 && !(sender instanceof Player)) {errSender(sender);return;}

        String type = args[0].toLowerCase();
        if (!type.equals("walk") && !type.equals("fly")) {printUsage(sender);return;}

        // The -1 passed as the parse default lies outside 0 to 10, so the same range check rejects
        // it along with values above 10.
        double speed = StringUT.getNumD(args[1], -1, false);
        if (speed < 0 || speed > 10) {plugin.lang().Error_Number.replace("%num%", args[1]).send(sender, true);return;}

        // Even a player changing their own speed is looked up again by name, so both paths end
        // with a Player from getPlayer.
        String pName = sender.getName();
        if (args.length == 3) {
            if (!sender.hasPermission("core.cmd.speed.others")) {errPerm(sender);return;}
            pName = args[2];
        }
        Player pTarget = plugin.getServer().getPlayer(pName);
        if (pTarget == null) {errPlayer(sender);return;}

        // Bukkit takes speeds from 0 to 1.
        if (type.equals("fly")) pTarget.setFlySpeed((float) speed / 10f);
        else pTarget.setWalkSpeed((float) speed / 10f);

        // Example: 'speed fly 5' sets fly speed 0.5 and 'speed walk 2' sets 0.2. The reported text
        // is the 0-to-10 value formatted by NumberUT, not the scaled one.
        String speedText = NumberUT.format(speed);
        plugin.lang().Command_Speed_Done_Self.replace("%type%", type).replace("%speed%", speedText).send(pTarget, true);
        if (!sender.equals(pTarget)) {
            plugin.lang().Command_Speed_Done_Others.replace("%type%", type).replace("%player%", pTarget.getName())
                    .replace("%speed%", speedText).send(sender, true);
        }
    }
}
