/*
 * Handles the admin command under the names sunlight, sl and core, dispatching on the first
 * argument to reload, about, modules or the dev checks. With no arguments, or with help, it sends
 * the main help text, and unknown subcommands get no reply. The dev subcommands need a player
 * sender; they exercise clickable chat text and a Base64 round trip of an item.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import su.jupiter44.jcore.utils.ClickText;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.utils.serialize.ItemUT;

public class CoreCmd extends ICmd {

    public CoreCmd(SunLight plugin) {
        super(plugin);
    }

    @Override
    public String getPermissionX() {
        return "core.admin";
    }

    /**
     * Returning false lets the console run this command too, so the dev branches check for a
     * Player themselves.
     */
    @Override
    public boolean playersOnly() {
        return false;
    }

    @Override
    public String[] getAliases() {
        return new String[]{
                "sunlight",
                "sl",
                "core"
        };
    }

    @Override
    public String usage() {
        return Lang.Core_Help_Main.getMsg();
    }

    @Override
    public void perform(CommandSender sender, String label, String[] args) {

        // This check comes before the switch so that args[0] is never read from an empty array.
        if (args.length < 1 || args[0].equalsIgnoreCase("help")) {

            Lang.send(false, sender, Lang.Core_Help_Main.getMsg());
            return;
        }

        switch (args[0].toLowerCase()){

            case "reload":
                // The confirmation text is read only after onRel returns, so it reflects any
                // language data the reload replaced.
                plugin.onRel();
                Lang.send(true, sender, Lang.Core_Reload.getMsg());
                break;

            case "about":
                // The author shown is the first entry of the plugin description's author list.
                Lang.send(true, sender, Lang.Core_Help_About.getMsg()
                        .replace("%author%", plugin.getDescription().getAuthors().get(0))
                        .replace("%ver%", plugin.getDescription().getVersion())
                        .replace("%plugin%", plugin.getDescription().getName())
                );

                break;

            case "modules":

                List<String> list = Lang.Core_Help_Modules.asList();
                // A line containing %m_name% acts as a template and is sent once per visible
                // module, with status, version and name filled in; other lines go out unchanged.
                // With three modules, one of them hidden, the template line is sent twice.
                for (String line : list){

                    if (line.contains("%m_name%")){
                        for (QModule m : plugin.getMM().getModules()){
                            if (m.type().isHidden()) continue;
                            sender.sendMessage(line
                                    .replace("%m_status%", getColorStatus(m.isActive()))
                                    .replace("%m_ver%", m.version())
                                    .replace("%m_name%", m.name())
                            );
                        }
                    }
                    else sender.sendMessage(line);

                }

                break;

            case "dev":

                // A bare dev with no second word does nothing and sends no reply.
                if (args.length < 2) return;

                switch (args[1].toLowerCase()){
                    case "json":
                        if (!(sender instanceof Player)) {
                            errSender(sender);
                            return;
                        }

                        Player player = (Player) sender;

                        // Fixed sample text: each placeholder below becomes a segment with hover
                        // text, and the second one also gets an execCmd action that issues /say
                        // Yay!.
                        String msg = "§aThis is §e§lTest %JSON% §cMessage with %placeholder%!";
                        ClickText ct = new ClickText(msg);

                        ct.createPlaceholder("%JSON%", "JSON").hint("&fJust a tooltip text\n&aWith multi-lines!");
                        ct.createPlaceholder("%placeholder%", "[placeholders]").hint("* CLICK ME! *").execCmd("/say Yay!");


                        ct.send(player);

                        break;

                    case "serial":
                    case "serialization":

                        if (!(sender instanceof Player)) {
                            errSender(sender);
                            return;
                        }

                        Player p = (Player) sender;

                        // The encoded copy of the main-hand item is decoded and added to the
                        // inventory, so every run hands the player an extra item.
                        ItemStack item = p.getInventory().getItemInMainHand();

                        if (item == null) {
                            errItem(sender);
                            return;
                        }

                        String serial = ItemUT.toBase64(item);
                        ItemStack item2 = ItemUT.fromBase64(serial);
                        p.getInventory().addItem(item2);

                        // isSimilar ignores stack amount, so success means the round trip kept
                        // everything except possibly the count.
                        if (item.isSimilar(item2)){
                            sender.sendMessage(Lang.Prefix.getMsg() + "§aSerialization successful!");
                        } else sender.sendMessage(Lang.Prefix.getMsg() + "§cSerialization fail!");

                        break;
                }

                break;
        }
    }

    private String getColorStatus(boolean active){
        if (active) return "§aOK!";
        return "§cOFF.";
    }
}
