/*
 * Restores the health, hunger and saturation of the sender or a named online player and puts out
 * any fire; the target is always told, and a sender who is someone else gets a separate message.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class HealCmd extends ICmd {

    public HealCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.heal";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"heal"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Heal_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // With no argument the sender is the target, so a console sender must name a player.
        if (args.length > 1 || (args.length == 0 && !(sender instanceof Player))) {printUsage(sender);return;}
        // Naming any player, the sender included, needs the others permission.
        if (args.length == 1 && !sender.hasPermission("core.cmd.heal.others")) {errPerm(sender);return;}

        Player pTarget = args.length == 0 ? (Player) sender : plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}

        // The max-health attribute includes its modifiers; 20 when the player has none.
        AttributeInstance ai = pTarget.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        // For example, a player with a +4 max-health modifier on the default 20 is healed to 24.
        pTarget.setHealth(ai != null ? ai.getValue() : 20D);
        // 20 is a full food bar, and saturation is set to the same 20.
        pTarget.setFoodLevel(20);
        pTarget.setSaturation(20.0f);
        pTarget.setFireTicks(0);

        if (!sender.equals(pTarget)) plugin.lang().Command_Heal_Done_Others.replace("%player%", pTarget.getName()).send(sender, true);
        plugin.lang().Command_Heal_Done_Self.send(pTarget, true);
    }
}
