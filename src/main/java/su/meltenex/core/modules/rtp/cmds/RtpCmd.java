/*
 * Handles a player-only random-teleport command under four aliases, gated by the "core.cmd.rtp"
 * permission; perform passes the sending player to the shared RTPManager, which does the teleport
 * itself.
 */
package su.meltenex.core.modules.rtp.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.rtp.RTPManager;

public class RtpCmd extends ICmd {

    private RTPManager manager;

    public RtpCmd(SunLight plugin, RTPManager manager) {
        super(plugin);
        this.manager = manager;
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.rtp";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{
                "rtp",
                "randomtp",
                "wild",
                "randtp"
        };
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // The cast assumes the sender is a player, which playersOnly() declares for this command.
        Player p = (Player) sender;

        manager.randomTp(p);
    }

}
