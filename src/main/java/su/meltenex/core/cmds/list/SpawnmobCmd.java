/*
 * Accepts a mob name, an optional positive count and an optional player name, checking each in
 * that order. It then spawns that many mobs one by one at the target's location and reports the
 * type and count. The static name lookup and name list are shared with SpawnerCmd.
 */
package su.meltenex.core.cmds.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Spawns an amount of mobs at the sender, or at a named player.
 */
public class SpawnmobCmd extends ICmd {

    public SpawnmobCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.spawnmob";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"spawnmob", "mob"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Spawnmob_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return getMobNames();
        if (i == 2) return Arrays.asList("1", "5", "10");
        if (i == 3) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    /**
     * The living, spawnable entity type of this name in any case, or null.
     */
    static EntityType getMob(String name) {
        try {
            EntityType type = EntityType.valueOf(name.toUpperCase());
            // Example: 'zombie' becomes ZOMBIE and passes both tests. 'player' names a living type
            // that cannot be spawned, and 'nothing' makes valueOf throw, so both give null.
            return type.isAlive() && type.isSpawnable() ? type : null;
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Built afresh on each call by running every entity type through getMob, so it lists exactly
     * the names getMob accepts.
     */
    static List<String> getMobNames() {
        List<String> list = new ArrayList<>();
        for (EntityType type : EntityType.values()) {
            if (getMob(type.name()) != null) list.add(type.name());
        }
        return list;
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length < 1 || args.length > 3) {printUsage(sender);return;}
        // The console has no place of its own and must name a player.
        if (args.length < 3 && !(sender instanceof Player)) {errSender(sender);return;}

        EntityType type = getMob(args[0]);
        if (type == null) {plugin.lang().Command_Spawnmob_Error_Type.replace("%type%", args[0]).send(sender, true);return;}

        int amount = 1;
        if (args.length >= 2) {
            // Zero, negatives and the 0 passed as the parse default all fail the positive check.
            amount = StringUT.getNumI(args[1], 0, false);
            if (amount <= 0) {plugin.lang().Error_Number.replace("%num%", args[1]).send(sender, true);return;}
        }

        // For the console pTarget starts null. The earlier guard means a console always reaches
        // the three-argument branch, which replaces the null or stops.
        Player pTarget = sender instanceof Player ? (Player) sender : null;
        if (args.length == 3) {
            if (!sender.hasPermission("core.cmd.spawnmob.others")) {errPerm(sender);return;}
            pTarget = plugin.getServer().getPlayer(args[2]);
            if (pTarget == null) {errPlayer(sender);return;}
        }

        // Every mob spawns at the same location, the target's position when the command ran.
        Location loc = pTarget.getLocation();
        for (int i = 0; i < amount; i++) {
            loc.getWorld().spawnEntity(loc, type);
        }
        plugin.lang().Command_Spawnmob_Done.replace("%amount%", amount).replace("%type%", type.name()).send(sender, true);
    }
}
