/*
 * Opens a crafting table screen for the player who runs it, under the aliases workbench and wb.
 * The core.cmd.workbench permission gates it, and non-players are refused.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;

public class WorkbenchCmd extends ICmd {

	public WorkbenchCmd(SunLight plugin) {
		super(plugin);
	}
	
	@Override
    public String getPermissionX() {
        return "core.cmd.workbench";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {
            "workbench",
            "wb"
        };
    }

    @Override
    public String usage() {
        return "";
    }

    @Override
    public List<String> getTab(Player player, int index, String[] args) {
        return super.getTab(player, index, args);
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        // The cast holds because playersOnly() returns true.
        final Player player = (Player) sender;
        // A null location with force set to true opens the crafting view even without a real
        // crafting table block near the player.
        player.openWorkbench(null, true);
    }
}
