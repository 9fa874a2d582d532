/*
 * Handles a player-only command under the "board" and "scoreboard" aliases, gated by
 * "core.cmd.scoreboard". It flips the sender's sidebar on or off through
 * ScoreboardManager.toggleBoard and then sends the configured toggle message.
 */
package su.meltenex.core.modules.scoreboard.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.scoreboard.ScoreboardManager;

public class ScoreboardCmd extends ICmd {

    private ScoreboardManager scoreboard;

    public ScoreboardCmd(SunLight plugin, ScoreboardManager scoreboard) {
        super(plugin);
        this.scoreboard = scoreboard;
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.scoreboard";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[]{
                "board",
                "scoreboard"
        };
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // The cast assumes a player sender, which playersOnly() declares.
        Player p = (Player) sender;
        scoreboard.toggleBoard(p);
        // The same message is sent whether the board was added or removed, and also when the
        // toggle changed nothing, as for an NPC.
        plugin.lang().Command_Scoreboard_Toggle.send(sender, true);
    }

}
