/*
 * Forces an online player to run a command or send a chat line, for console or for players holding
 * core.cmd.sudo. perform checks the argument count, resolves the target by name, refuses exempt
 * targets, confirms to the sender and then dispatches the text as chat or as a command.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

/**
 * Makes a player run a command, or chat a message given as "c:text". Players with
 * core.bypass.sudo are exempt.
 */
public class SudoCmd extends ICmd {

    public SudoCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.sudo";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"sudo"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Sudo_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        // The first argument completes to online player names and the second to the two input
        // forms; later positions fall back to the base class.
        if (i == 1) return JUtils.getPlayerNames();
        if (i == 2) return Arrays.asList("<command>", "c:<message>");
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // A target name plus at least one word of command or message are needed.
        if (args.length < 2) {printUsage(sender);return;}

        Player pTarget = plugin.getServer().getPlayer(args[0]);
        if (pTarget == null) {errPlayer(sender);return;}
        if (pTarget.hasPermission("core.bypass.sudo")) {errPerm(sender);return;}

        // Every word after the name is rejoined with single spaces, so the arguments "Steve",
        // "c:hi", "all" give "c:hi all".
        String cmd = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        // The confirmation goes out before dispatch, so the sender sees it whatever the command
        // then does.
        plugin.lang().Command_Sudo_Done.replace("%player%", pTarget.getName()).replace("%cmd%", cmd).send(sender, true);
        // "c:hi all" makes the target chat "hi all"; otherwise one leading slash is dropped, so
        // "/spawn" and "spawn" both run performCommand("spawn").
        if (cmd.startsWith("c:")) pTarget.chat(cmd.substring(2));
        else pTarget.performCommand(cmd.startsWith("/") ? cmd.substring(1) : cmd);
    }
}
