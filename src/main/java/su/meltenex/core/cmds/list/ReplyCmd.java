/*
 * Sends a private message to whoever last messaged the player, whose name is stored on the
 * sender's SunUser. perform joins the arguments into the message and fires PlayerSMSEvent so
 * listeners can cancel it. It then delivers the message using the Command_Tell from/to formats.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.api.events.PlayerSMSEvent;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;

public class ReplyCmd extends ICmd {

	public ReplyCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.reply";
	}

	@Override
	public boolean playersOnly() {
		return true;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"reply",
			"r"
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_Reply_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		if (args.length < 1) {
			printUsage(sender);
			return;
		}
		
		Player pSender = (Player) sender;
		SunUser userSender = plugin.getUserManager().getOrLoadUser(pSender);
		String lastSender = userSender.getLastChatPMSender();
		
		// With no recorded sender it stops with an error; a recorded sender who is offline fails
		// the player lookup below.
		if (lastSender == null) {
			plugin.lang().Command_Reply_Error_Empty.send(sender, true);
			return;
		}
		
		Player pGeter = plugin.getServer().getPlayer(lastSender);
		if (pGeter == null) {
			errPlayer(sender);
			return;
		}
		
		StringBuilder msgBuild = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			msgBuild.append(args[i]);
			msgBuild.append(" ");
		}
		
		// The text is colored first, then stripped again for senders lacking core.chat.color.
		String msg = StringUT.color(msgBuild.toString().trim());
		if (!sender.hasPermission("core.chat.color")) {
			msg = StringUT.colorOff(msg);
		}
		
		PlayerSMSEvent eventSms = new PlayerSMSEvent(pSender, pGeter, msg);
		// The event fires before any delivery, so a cancelling listener stops both messages.
		plugin.getPluginManager().callEvent(eventSms);
		if (eventSms.isCancelled()) {
			return;
		}
		
		// The receiver sees the sender's display name, and the sender gets a copy naming the
		// receiver.
		plugin.lang().Command_Tell_Format_From
		.replace("%msg%", msg)
		.replace("%player%", pSender.getDisplayName())
		.send(pGeter, false);
		
		plugin.lang().Command_Tell_Format_To
		.replace("%msg%", msg)
		.replace("%player%", pGeter.getDisplayName())
		.send(pSender, false);
	}
}
