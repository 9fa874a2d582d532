/*
 * Prints server statistics from the JVM runtime and the server's world list through a multi-line
 * language message. Each placeholder is filled once for the whole message, then each resulting
 * line is sent, and any line holding %world% is expanded into one line per loaded world.
 */
package su.meltenex.core.cmds.list;

import java.lang.management.ManagementFactory;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Shows the uptime, memory (MB), processors and threads of the server; a line holding %world% is
 * repeated once per world.
 */
public class SystemCmd extends ICmd {

    public SystemCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.system";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"system", "mem", "memory"};
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Runtime rt = Runtime.getRuntime();
        // Byte values are divided by this and truncated by long division, so 1,610,612,735 bytes
        // shows as 1535 MB.
        long mb = 1024L * 1024L;
        // Used memory is total minus free, and free memory is max minus used: with max 4096, total
        // 2048 and free 512 MB, used is 1536 and free is 2560. Uptime comes from the runtime bean
        // in milliseconds.
        for (String line : plugin.lang().Command_System_Info
                .replace("%uptime%", JUtils.getTime(plugin, ManagementFactory.getRuntimeMXBean().getUptime()))
                .replace("%mem-used%", (rt.totalMemory() - rt.freeMemory()) / mb)
                .replace("%mem-max%", rt.maxMemory() / mb)
                .replace("%mem-free%", (rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) / mb)
                .replace("%cpu%", rt.availableProcessors())
                .replace("%threads%", Thread.activeCount()).asList()) {
            // Lines without the world placeholder are sent once as they are.
            if (!line.contains("%world%")) {
                sender.sendMessage(line);
                continue;
            }
            // A world line is repeated per world in server order, with %entities% set to that
            // world's current entity count.
            for (World w : plugin.getServer().getWorlds()) {
                sender.sendMessage(line.replace("%world%", w.getName()).replace("%entities%", String.valueOf(w.getEntities().size())));
            }
        }
    }
}
