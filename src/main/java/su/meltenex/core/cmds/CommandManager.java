/*
 * Routes the plugin's chat commands. setup builds a map from each alias to its ICmd and registers
 * the aliases with this manager as handler, so onCommand and onTabComplete look up the ICmd by the
 * typed label and delegate to it. A command is skipped entirely if any of its aliases is listed in
 * Config.cmd_Off. Custom text files and configured time shortcuts go to their own shared executors
 * instead of the map. shutdown undoes all of these registrations, and setup must run first because
 * it creates the map.
 */
package su.meltenex.core.cmds;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.cmds.CommandRegister;
import su.jupiter44.jcore.utils.FileUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.list.AirCmd;
import su.meltenex.core.cmds.list.AnvilCmd;
import su.meltenex.core.cmds.list.ArmorCmd;
import su.meltenex.core.cmds.list.BackCmd;
import su.meltenex.core.cmds.list.BroadcastCmd;
import su.meltenex.core.cmds.list.BurnCmd;
import su.meltenex.core.cmds.list.ClearInvCmd;
import su.meltenex.core.cmds.list.ClearchatCmd;
import su.meltenex.core.cmds.list.CoreCmd;
import su.meltenex.core.cmds.list.CustomTextCmd;
import su.meltenex.core.cmds.list.EnchantCmd;
import su.meltenex.core.cmds.list.EnchantingCmd;
import su.meltenex.core.cmds.list.EnderchestCmd;
import su.meltenex.core.cmds.list.ExpCmd;
import su.meltenex.core.cmds.list.ExtCmd;
import su.meltenex.core.cmds.list.FeedCmd;
import su.meltenex.core.cmds.list.FlyCmd;
import su.meltenex.core.cmds.list.GamemodeCmd;
import su.meltenex.core.cmds.list.GiveCmd;
import su.meltenex.core.cmds.list.GodCmd;
import su.meltenex.core.cmds.list.HatCmd;
import su.meltenex.core.cmds.list.HealCmd;
import su.meltenex.core.cmds.list.IgnoreCmd;
import su.meltenex.core.cmds.list.InvCmd;
import su.meltenex.core.cmds.list.ItemloreCmd;
import su.meltenex.core.cmds.list.ItemnameCmd;
import su.meltenex.core.cmds.list.ListCmd;
import su.meltenex.core.cmds.list.MeCmd;
import su.meltenex.core.cmds.list.MobkillCmd;
import su.meltenex.core.cmds.list.MoreCmd;
import su.meltenex.core.cmds.list.NearCmd;
import su.meltenex.core.cmds.list.NickCmd;
import su.meltenex.core.cmds.list.NoPhantomCmd;
import su.meltenex.core.cmds.list.PlayerInfoCmd;
import su.meltenex.core.cmds.list.PluginsCmd;
import su.meltenex.core.cmds.list.PowertoolCmd;
import su.meltenex.core.cmds.list.RepairCmd;
import su.meltenex.core.cmds.list.ReplyCmd;
import su.meltenex.core.cmds.list.SeenCmd;
import su.meltenex.core.cmds.list.SkullCmd;
import su.meltenex.core.cmds.list.SmsCmd;
import su.meltenex.core.cmds.list.SocialSpyCmd;
import su.meltenex.core.cmds.list.SpawnerCmd;
import su.meltenex.core.cmds.list.SpawnmobCmd;
import su.meltenex.core.cmds.list.SpeedCmd;
import su.meltenex.core.cmds.list.SudoCmd;
import su.meltenex.core.cmds.list.SuicideCmd;
import su.meltenex.core.cmds.list.SummonCmd;
import su.meltenex.core.cmds.list.SystemCmd;
import su.meltenex.core.cmds.list.ThunderCmd;
import su.meltenex.core.cmds.list.TimeShortCmd;
import su.meltenex.core.cmds.list.TopCmd;
import su.meltenex.core.cmds.list.TpCmd;
import su.meltenex.core.cmds.list.TpaCmd;
import su.meltenex.core.cmds.list.TpacceptCmd;
import su.meltenex.core.cmds.list.TpdenyCmd;
import su.meltenex.core.cmds.list.TpposCmd;
import su.meltenex.core.cmds.list.TptoggleCmd;
import su.meltenex.core.cmds.list.UnignoreCmd;
import su.meltenex.core.cmds.list.VanishCmd;
import su.meltenex.core.cmds.list.WorkbenchCmd;
import su.meltenex.core.utils.SunUT;

public class CommandManager implements CommandExecutor, TabExecutor {


    private SunLight plugin;
    /**
     * Every alias of a command maps to the same ICmd instance, so one object answers to all of its
     * names. The field stays null until setup runs.
     */
    private Map<String, ICmd> cmds;

    public CommandManager(SunLight plugin){
        this.plugin = plugin;
    }

    public void setup(){

        // The map is created here rather than in the constructor, so register, getCommand and
        // shutdown must not be called before setup.
        cmds = new HashMap<>();

        register(new CoreCmd(plugin));

        register(new AnvilCmd(plugin));
        register(new AirCmd(plugin));
        register(new ArmorCmd(plugin));
        register(new BackCmd(plugin));
        register(new BroadcastCmd(plugin));
        register(new BurnCmd(plugin));

        register(new ClearchatCmd(plugin));
        register(new ClearInvCmd(plugin));

        register(new EnchantCmd(plugin));
        register(new EnchantingCmd(plugin));
        register(new EnderchestCmd(plugin));
        register(new ExpCmd(plugin));
        register(new ExtCmd(plugin));

        register(new FeedCmd(plugin));
        register(new FlyCmd(plugin));

        register(new GamemodeCmd(plugin));
        register(new GiveCmd(plugin));
        register(new GodCmd(plugin));

        register(new HatCmd(plugin));
        register(new HealCmd(plugin));

        register(new IgnoreCmd(plugin));
        register(new InvCmd(plugin));
        register(new ItemnameCmd(plugin));
        register(new ItemloreCmd(plugin));

        register(new ListCmd(plugin));

        register(new MeCmd(plugin));
        register(new MobkillCmd(plugin));
        register(new MoreCmd(plugin));

        register(new NearCmd(plugin));
        register(new NickCmd(plugin));
        register(new NoPhantomCmd(plugin));

        register(new PlayerInfoCmd(plugin));
        register(new PluginsCmd(plugin));
        register(new PowertoolCmd(plugin));

        register(new RepairCmd(plugin));
        register(new ReplyCmd(plugin));
        register(new SeenCmd(plugin));
        register(new SkullCmd(plugin));

        register(new SmsCmd(plugin));
        register(new SocialSpyCmd(plugin));
        register(new SpawnerCmd(plugin));
        register(new SpawnmobCmd(plugin));
        register(new SpeedCmd(plugin));
        register(new SudoCmd(plugin));
        register(new SuicideCmd(plugin));
        register(new SummonCmd(plugin));
        register(new SystemCmd(plugin));

        register(new ThunderCmd(plugin));
        register(new TopCmd(plugin));

        register(new TpacceptCmd(plugin));
        register(new TpaCmd(plugin));
        register(new TpCmd(plugin));
        register(new TpdenyCmd(plugin));
        register(new TpposCmd(plugin));
        register(new TptoggleCmd(plugin));

        register(new UnignoreCmd(plugin));

        register(new VanishCmd(plugin));
        register(new WorkbenchCmd(plugin));

        // One executor instance is shared by every command made from the custom_text folder, and
        // these commands are not routed through onCommand.
        CommandExecutor customText = new CustomTextCmd(plugin);

        for (String fileName : FileUT.getFilesFolder(plugin.getDataFolder() + "/custom_text/")){
            // The command name is the file name with .txt and all spaces removed, so "Server
            // Rules.txt" becomes ServerRules.
            String name = fileName.replace(".txt","").replace(" ","");
            CommandRegister.reg(plugin, customText,null, new String[]{name},"" ,"");
        }

        CommandExecutor time = new TimeShortCmd(plugin);

        // Each key of Config.cmd_Time becomes its own command, and the single TimeShortCmd
        // instance handles all of them.
        for (String name : Config.cmd_Time.keySet()){
            CommandRegister.reg(plugin, time,null, new String[]{name},"" ,"");
        }
    }

    /**
     * A command counts as disabled if any one of its aliases appears in Config.cmd_Off, so listing
     * a single alias turns off every name of that command.
     */
    private boolean isDisabled(ICmd cmd){
        for (String s : cmd.getAliases()){
            if (Config.cmd_Off.contains(s)) return true;
        }
        return false;
    }

    public void shutdown(){

        for (ICmd cmd : cmds.values()){
            if (isDisabled(cmd)) continue;
            CommandRegister.unreg(plugin, cmd.getAliases());
        }

        // The map is cleared only after the loop above, because that loop reads its values.
        cmds.clear();

        //unreg custom text commands
        for (String fileName : FileUT.getFilesFolder(plugin.getDataFolder() + "/custom_text/")){
            String name = fileName.replace(".txt","").replace(" ","");
            CommandRegister.unreg(plugin, new String[]{name});
        }

        //time
        for (String name : Config.cmd_Time.keySet()){
            CommandRegister.unreg(plugin, new String[]{name});
        }
    }

    /**
     * Any alias works for the lookup, not just the first one; unknown or disabled names return
     * null.
     */
    public ICmd getCommand(String label) {
        return cmds.get(label);
    }

    public void register(ICmd cmd) {

        if (isDisabled(cmd)) return;

        // Every alias is put in the map before registration, overwriting any earlier entry with
        // the same key. The whole alias array is then registered in one call.
        for (String s : cmd.getAliases()){
            cmds.put(s, cmd);
        }

        // This manager is passed in both handler positions, and its onCommand and onTabComplete
        // dispatch by label through the map.
        CommandRegister.reg(plugin, this, this,cmd.getAliases() ,"" ,"");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        ICmd command = null;
        // The label is the alias the player typed, which is why every alias was stored. Returning
        // false for an unknown label lets Bukkit show the command's usage message.
        if (cmds.containsKey(label)){

            command = cmds.get(label);
            command.execute(sender, label, args);
            return true;
        }

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-players get null, which Bukkit treats as a request for its default completion of
        // online player names.
        if (!(sender instanceof Player)) return null;

        ICmd command = cmds.get(label);
        // With no mapped command or no permission, an empty list is returned, so nothing is
        // suggested instead of player names.
        if (command != null && command.hasPerm(sender)) {

            // The argument count is passed as the position being completed. For example, "/spawn
            // sp" gives one argument, so getTab sees 1 and SunUT.getSugg receives "sp" as the
            // partial word.
            List<String> list = command.getTab((Player) sender, args.length, args);
            return SunUT.getSugg(args[args.length - 1], list);
        }

        return Collections.emptyList();
    }

}
