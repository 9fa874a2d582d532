/*
 * Parses an optional radius and scans the entities around the player. Any entity that is not a
 * living mob, or that is protected, is skipped. The rest are removed, and the number removed is
 * reported.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Removes the mobs within a radius (blocks along each axis, 50 by default) around the sender.
 * Players, NPCs, armor stands and mobs with a custom name are spared.
 */
public class MobkillCmd extends ICmd {

    public MobkillCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.mobkill";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"mobkill", "killmobs", "butcher"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Mobkill_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("10", "25", "50");
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length > 1) {printUsage(sender);return;}

        // Without an argument the default of 50 is used. With one, any value not above zero, such
        // as '0' or '-5', ends with the number error, as does the -1 passed as the parse default.
        double radius = 50;
        if (args.length == 1) {
            radius = StringUT.getNumD(args[0], -1, false);
            if (radius <= 0) {plugin.lang().Error_Number.replace("%num%", args[0]).send(sender, true);return;}
        }

        int amount = 0;
        Player p = (Player) sender;
        // getNearbyEntities takes half-widths, so a radius of 50 covers a box 100 blocks across on
        // each axis, centred on the player, not a sphere.
        for (Entity e : p.getWorld().getNearbyEntities(p.getLocation(), radius, radius, radius)) {
            if (!(e instanceof LivingEntity) || e instanceof Player || e.getType() == EntityType.ARMOR_STAND) continue;
            if (e.getCustomName() != null || Hooks.isNPC(e)) continue;
            // remove() takes the entity out of the world directly rather than killing it. amount
            // counts only these removals.
            e.remove();
            amount++;
        }
        plugin.lang().Command_Mobkill_Done.replace("%amount%", amount).send(sender, true);
    }
}
