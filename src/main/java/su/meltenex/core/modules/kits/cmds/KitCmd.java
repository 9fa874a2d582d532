/*
 * Handles the kit command for players: with no argument it lists the kits the player has
 * permission for, with "editor" it opens the kit editor for holders of core.cmd.kit.editor, and
 * with a kit id it looks that kit up in KitManager and gives it. Tab completion offers the same
 * permitted kit ids, plus "editor" when that permission is held.
 */
package su.meltenex.core.modules.kits.cmds;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.kits.KitManager;
import su.meltenex.core.modules.kits.KitManager.Kit;

public class KitCmd extends ICmd {

    private KitManager manager;

    public KitCmd(SunLight plugin, KitManager manager) {
        super(plugin);
        this.manager = manager;
    }

    @Override
    public String getPermissionX() {
        return "core.cmd.kit";
    }

    @Override
    public boolean playersOnly() {
        return true;
    }

    @Override
    public String[] getAliases() {
        return new String[] {"kit", "kits"};
    }

    @Override
    public String usage() {
        return plugin.lang().Command_Kit_Usage.getMsg();
    }

    @Override
    public List<String> getTab(Player p, int index, String[] args) {
        // Only the first argument is completed; other positions fall back to the parent's
        // completion.
        if (index == 1) {
            List<String> list = new ArrayList<>();
            for (Kit kit : this.getKitsFor(p)) list.add(kit.getId());
            if (p.hasPermission("core.cmd.kit.editor")) list.add("editor");
            return list;
        }
        return super.getTab(p, index, args);
    }

    /**
     * Filters KitManager's kits by each kit's own permission check and keeps the manager's order;
     * both the listing and tab completion use it.
     */
    private List<Kit> getKitsFor(Player p) {
        List<Kit> list = new ArrayList<>();
        for (Kit kit : manager.getKits()) {
            if (kit.hasPermission(p)) list.add(kit);
        }
        return list;
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {
        Player p = (Player) sender;
        if (args.length > 1) {
            this.printUsage(sender);
            return;
        }

        // The kits this player may take, one line of the format a kit.
        if (args.length == 0) {
            List<Kit> kits = this.getKitsFor(p);
            if (kits.isEmpty()) {
                plugin.lang().Command_Kit_List_Empty.send(p, true);
                return;
            }
            // A format line without %kit% is sent once, and a line with it is sent once per kit
            // with %id% and %kit% filled in. The format "Kits:", "- %kit% (%id%)" with two kits
            // gives three messages.
            for (String s : plugin.lang().Command_Kit_List_Format.asList()) {
                if (!s.contains("%kit%")) {
                    p.sendMessage(s);
                    continue;
                }
                for (Kit kit : kits) p.sendMessage(s.replace("%id%", kit.getId()).replace("%kit%", kit.getName()));
            }
            return;
        }

        // This is checked before the kit lookup, so the word editor in any case goes to the editor
        // branch and never to a kit with that id.
        if (args[0].equalsIgnoreCase("editor")) {
            if (!sender.hasPermission("core.cmd.kit.editor")) {
                errPerm(sender);
                return;
            }
            manager.getEditor().open(p, 1);
            return;
        }

        Kit kit = manager.getKitById(args[0]);
        if (kit == null) {
            plugin.lang().Command_Kit_Error_Invalid.replace("%id%", args[0]).send(sender, true);
            return;
        }
        kit.give(p);
    }
}
