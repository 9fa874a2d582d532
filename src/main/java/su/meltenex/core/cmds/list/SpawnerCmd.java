/*
 * Validates the mob name through SpawnmobCmd's shared lookup and finds the block in the player's
 * line of sight. If that block is a spawner, the new mob type is written into its state. Tab
 * completion offers the same mob list as /spawnmob.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Sets the mob of the spawner the sender looks at (up to 10 blocks away).
 */
public class SpawnerCmd extends ICmd {

    public SpawnerCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.spawner";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"spawner", "setspawner"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Spawner_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // Reuses that list so both commands offer and accept the same names.
        if (i == 1) return SpawnmobCmd.getMobNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        if (args.length != 1) {printUsage(sender);return;}

        EntityType type = SpawnmobCmd.getMob(args[0]);
        // An unknown or non-living name reuses the /spawnmob type error.
        if (type == null) {plugin.lang().Command_Spawnmob_Error_Type.replace("%type%", args[0]).send(sender, true);return;}

        // With null, only air counts as see-through. If nothing is hit within 10 blocks, the
        // returned block is not a spawner and the check below stops.
        Block block = ((Player) sender).getTargetBlock(null, 10);
        if (block.getType() != Material.SPAWNER) {plugin.lang().Command_Spawner_Error_Block.send(sender, true);return;}

        // The state is a copy of the block's; update() writes it back.
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        spawner.setSpawnedType(type);
        spawner.update();
        plugin.lang().Command_Spawner_Done.replace("%type%", type.name()).send(sender, true);
    }
}
