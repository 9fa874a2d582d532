/*
 * Registers the plugin's commands at startup and removes the time command's aliases at shutdown.
 * setup builds each built-in command around the plugin and passes it through register, which drops
 * any command with a label listed in Config.cmd_Off, frees its labels, and hands it to the
 * plugin's command manager. It then adds one text command per file in the custom_text data folder,
 * and finally one time executor bound to every key of Config.cmd_Time plus "time". shutdown
 * rebuilds that alias set from Config, so it removes whatever the config holds at that moment.
 */
package su.meltenex.core.cmds;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandExecutor;
import org.jetbrains.annotations.NotNull;

import su.fogus.engine.commands.CommandRegister;
import su.fogus.engine.commands.api.IGeneralCommand;
import su.fogus.engine.utils.FileUT;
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
import su.meltenex.core.cmds.list.CondenseCmd;
import su.meltenex.core.cmds.list.CustomTextCmd;
import su.meltenex.core.cmds.list.DisposalCmd;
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
import su.meltenex.core.cmds.list.ItemCmd;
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

public class SunCommandManager {

	/**
	 * Passed to every command and used for the data folder and the command manager.
	 */
	private SunLight plugin;

	public SunCommandManager(SunLight plugin) {
		this.plugin = plugin;
	}

	/**
	 * Runs in three stages: built-ins through register, then custom text files, then the time
	 * executor; only the first stage is filtered by Config.cmd_Off.
	 */
	public void setup() {
		this.register(new AnvilCmd(this.plugin));
		this.register(new AirCmd(this.plugin));
		this.register(new ArmorCmd(this.plugin));
		this.register(new BackCmd(this.plugin));
		this.register(new BroadcastCmd(this.plugin));
		this.register(new BurnCmd(this.plugin));
		this.register(new ClearchatCmd(this.plugin));
		this.register(new ClearInvCmd(this.plugin));
		this.register(new CondenseCmd(this.plugin));
		this.register(new DisposalCmd(this.plugin));
		this.register(new EnchantCmd(this.plugin));
		this.register(new EnchantingCmd(this.plugin));
		this.register(new EnderchestCmd(this.plugin));
		this.register(new ExpCmd(this.plugin));
		this.register(new ExtCmd(this.plugin));
		this.register(new FeedCmd(this.plugin));
		this.register(new FlyCmd(this.plugin));
		this.register(new GamemodeCmd(this.plugin));
		this.register(new GiveCmd(this.plugin));
		this.register(new GodCmd(this.plugin));
		this.register(new HatCmd(this.plugin));
		this.register(new HealCmd(this.plugin));
		this.register(new IgnoreCmd(this.plugin));
		this.register(new InvCmd(this.plugin));
		this.register(new ItemCmd(this.plugin));
		this.register(new ItemnameCmd(this.plugin));
		this.register(new ItemloreCmd(this.plugin));
		this.register(new ListCmd(this.plugin));
		this.register(new MeCmd(this.plugin));
		this.register(new MobkillCmd(this.plugin));
		this.register(new MoreCmd(this.plugin));
		this.register(new NearCmd(this.plugin));
		this.register(new NickCmd(this.plugin));
		this.register(new NoPhantomCmd(this.plugin));
		this.register(new PlayerInfoCmd(this.plugin));
		this.register(new PluginsCmd(this.plugin));
		this.register(new RepairCmd(this.plugin));
		this.register(new ReplyCmd(this.plugin));
		this.register(new SeenCmd(this.plugin));
		this.register(new SkullCmd(this.plugin));
		this.register(new SmsCmd(this.plugin));
		this.register(new SocialSpyCmd(this.plugin));
		this.register(new SpawnerCmd(this.plugin));
		this.register(new SpawnmobCmd(this.plugin));
		this.register(new SpeedCmd(this.plugin));
		this.register(new SudoCmd(this.plugin));
		this.register(new SuicideCmd(this.plugin));
		this.register(new SummonCmd(this.plugin));
		this.register(new SystemCmd(this.plugin));
		this.register(new ThunderCmd(this.plugin));
		this.register(new TopCmd(this.plugin));
		this.register(new TpacceptCmd(this.plugin));
		this.register(new TpaCmd(this.plugin));
		this.register(new TpCmd(this.plugin));
		this.register(new TpdenyCmd(this.plugin));
		this.register(new TpposCmd(this.plugin));
		this.register(new TptoggleCmd(this.plugin));
		this.register(new UnignoreCmd(this.plugin));
		this.register(new VanishCmd(this.plugin));
		this.register(new WorkbenchCmd(this.plugin));

		// The folder path is made by appending "/custom_text/" to the plugin data folder's path.
		File[] files = FileUT.getFiles(this.plugin.getDataFolder() + "/custom_text/", true);

		for (File f : files) {
			// Each ".txt" and each space is removed wherever it appears, so "server rules.txt"
			// becomes "serverrules" and "a.txt.txt" becomes "a", while "info.md" keeps its full
			// name.
			String label = f.getName().replace(".txt", "").replace(" ","");
			// The derived label is the command's only alias.
			String[] aliases = new String[]{label};

			CustomTextCmd cmdText = new CustomTextCmd(plugin,aliases);
			// These commands skip register, so neither the cmd_Off check nor the earlier
			// unregister of their label applies.
			plugin.getCommandManager().registerCommand(cmdText);
		}

		CommandExecutor time = new TimeShortCmd(this.plugin);
		// The keys are copied into a new set so that adding "time" leaves Config's map untouched,
		// and a "time" key already in the config ends up only once; for keys "day" and "night" the
		// aliases are {day, night, time} in no fixed order.
		Set<String> timeAlias = new HashSet<>(Config.cmd_Time.keySet());
		timeAlias.add("time");

		// The time executor is registered directly through CommandRegister rather than the
		// plugin's command manager, and it is never checked against cmd_Off.
		CommandRegister.register(this.plugin, time, null, timeAlias.toArray(new String[timeAlias.size()]), "", "");
	}

	/**
	 * Returns true as soon as any one of the command's labels is listed in Config.cmd_Off; a
	 * command with no labels is never disabled.
	 */
	private boolean isDisabled(@NotNull IGeneralCommand<SunLight> cmd) {
		for (String label : cmd.labels()) {
			if (Config.cmd_Off.contains(label)) return true;
		}

		return false;
	}

	public void shutdown() {

		// Built the same way as in setup; if cmd_Time changed since setup, a different set of
		// labels is unregistered.
		Set<String> timeAlias = new HashSet<>(Config.cmd_Time.keySet());
		timeAlias.add("time");

		// Only the time aliases are removed here; built-in and custom text commands are not
		// unregistered by this method.
		CommandRegister.unregister(this.plugin, timeAlias.toArray(new String[timeAlias.size()]));
	}

	public void register(@NotNull IGeneralCommand<SunLight> cmd) {
		// A disabled command returns before the unregister, so any command already holding its
		// labels stays in place.
		if (this.isDisabled(cmd)) return;
		// Frees every label of the command first, so the new command takes those labels over from
		// an existing registration.
		CommandRegister.unregister(this.plugin, cmd.labels());
		plugin.getCommandManager().registerCommand(cmd);
	}
}
