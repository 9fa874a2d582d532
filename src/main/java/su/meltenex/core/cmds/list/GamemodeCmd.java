/*
 * Changes the game mode of the sender or of a named player, taking the mode as a number or as the
 * start of a name. The mode is resolved before the permission and target checks. Afterwards the
 * mode is read back from the player, so a change refused elsewhere is reported rather than
 * confirmed.
 */
package su.meltenex.core.cmds.list;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class GamemodeCmd extends ICmd {

    // Indexed by the mode's number: 0 survival, 1 creative, 2 adventure, 3 spectator.
    private static final GameMode[] MODES = {GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR};

    public GamemodeCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.gamemode";
    }

    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{"gamemode", "gm"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Gamemode_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int i, String[] args) {
        if (i == 1) return Arrays.asList("survival", "creative", "adventure", "spectator");
        if (i == 2) return JUtils.getPlayerNames();
        return super.getTab(p, i, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // One argument makes the sender the target, which the console cannot be.
        if (args.length == 0 || args.length > 2 || (args.length == 1 && !(sender instanceof Player))) {printUsage(sender);return;}

        // A number, a name or its start: "1", "creative", "c"; "s" is survival, "sp" spectator.
        GameMode gm = null;
        // Walking from the highest index down lets lower modes win ties: for "s", SPECTATOR
        // matches at index 3, then SURVIVAL at index 0 overwrites it.
        for (int i = MODES.length - 1; i >= 0; i--) {
            if (args[0].equals(String.valueOf(i)) || MODES[i].name().startsWith(args[0].toUpperCase())) gm = MODES[i];
        }
        if (gm == null) {printUsage(sender);return;}

        // Only the two-argument form needs the others permission, even when it names the sender.
        if (args.length == 2 && !sender.hasPermission("core.cmd.gamemode.others")) {errPerm(sender);return;}
        Player pTarget = args.length == 1 ? (Player) sender : plugin.getServer().getPlayer(args[1]);
        if (pTarget == null) {errPlayer(sender);return;}

        // The game-mode control may cancel the change; it tells the target itself.
        pTarget.setGameMode(gm);
        // A mode that still differs after setting shows the change did not take place.
        if (pTarget.getGameMode() != gm) {
            if (!sender.equals(pTarget)) plugin.lang().Core_Control_Gamemode.send(sender, true);
            return;
        }

        // The enum name is lowercased for the messages, for example creative.
        String mode = gm.name().toLowerCase();
        if (!sender.equals(pTarget)) plugin.lang().Command_Gamemode_Done_Others.replace("%player%", pTarget.getName()).replace("%mode%", mode).send(sender, true);
        plugin.lang().Command_Gamemode_Done_Self.replace("%mode%", mode).send(pTarget, true);
    }
}
