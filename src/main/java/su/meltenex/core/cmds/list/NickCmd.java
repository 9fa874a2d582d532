/*
 * Sets a player's display name from the command arguments and stores it on their SunUser record.
 * perform picks the target and the nickname from the argument count, then colors the nickname. It
 * then checks the color-stripped text against the blacklist, online player names and the
 * configured length range. Only the first failing check is reported, and nothing changes until
 * every check passes.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Config;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

public class NickCmd extends ICmd {

	public NickCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.nick";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"nick",
			"name",
			"nickname"
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Nick_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		if (args.length > 2) {
			printUsage(sender);
			return;
		}
		
		// Search for target and nickname.
		String pName;
		String nickColor;
		
		// Three or more arguments were rejected above. Two arguments name another player and need
		// the others permission. One argument sets the sender's own nickname. With none, the
		// sender's own name is used as both target and nickname.
		if (args.length >= 2) {
			if (!sender.hasPermission("core.cmd.nick.others")) {
				errPerm(sender);
				return;
			}
			
			pName = args[0];
			nickColor = args[1];
		}
		else if (args.length == 1) {
			pName = sender.getName();
			nickColor = args[0];
		}
		else {
			pName = sender.getName();
			nickColor = sender.getName();
		}
		
		Player pTarget = plugin.getServer().getPlayer(pName);
		if (pTarget == null) {
			errPlayer(sender);
			return;
		}
		
		// Check nickname errors.
		nickColor = StringUT.color(nickColor);
		// The checks run on the stripped text, so color codes can neither hide a blacklisted word
		// nor count toward the length.
		String nickRaw = StringUT.colorOff(nickColor); 
		// The bypass permission skips the blacklist and name-collision checks, but not the length
		// limits further down.
		if (!sender.hasPermission("core.bypass.nick")) {
			for (String word : Config.cmd_Nick_Black) {
				if (nickRaw.toLowerCase().contains(word.toLowerCase())) {
					plugin.lang().Command_Nick_Error_Blacklisted.send(sender, true);
					return;
				}
			}
			
			// A name collision reports the blacklist message. It is first any player getPlayer
			// resolves from the raw nickname; failing that, any other online name the nickname
			// contains, matched case-sensitively.
			Player pNick = plugin.getServer().getPlayer(nickRaw);
			if (pNick != null) {
				if (!pNick.equals(sender)) {
					plugin.lang().Command_Nick_Error_Blacklisted.send(sender, true);
					return;
				}
			}
			else {
				for (Player pOn : plugin.getServer().getOnlinePlayers()) {
					if (pOn != null) {
						if (!pOn.equals(sender)) {
							if (nickRaw.contains(pOn.getName())) {
								plugin.lang().Command_Nick_Error_Blacklisted.send(sender, true);
								return;
							}
						}
					}
				}
			}
		}
		
		if (nickRaw.length() > Config.cmd_Nick_Max) {
			plugin.lang().Command_Nick_Error_Long.send(sender, true);
			return;
		}
		
		if (nickRaw.length() < Config.cmd_Nick_Min) {
			plugin.lang().Command_Nick_Error_Short.send(sender, true);
			return;
		}
		
		// Set display name.
		pTarget.setDisplayName(nickColor);
		
		// Save user...
		SunUser user = plugin.getUserManager().getOrLoadUser(pTarget);
		user.setCustomNick(nickColor);
		
		// The sender is told only when naming someone else; the target always gets the self
		// message.
		if (!sender.equals(pTarget)) {
			plugin.lang().Command_Nick_Done_Others
			.replace("%nick%", nickColor)
			.replace("%player%", pTarget.getName()).
			send(sender, true);
		}
		plugin.lang().Command_Nick_Done_Self.
		replace("%nick%", nickColor).send(pTarget, true);
	}
}
