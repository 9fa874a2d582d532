/*
 * Prints one message describing an online player, combining live state from the Player with stored
 * data from SunUser. perform resolves the target and gathers location, health, game mode, flight,
 * food, AFK, balance and IP-derived country and city as strings. It then fills them into the
 * Command_PlayerInfo_List template in one replace chain.
 */
package su.meltenex.core.cmds.list;

import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.hooks.external.VaultHook;
import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.NumberUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.cmds.ICmd;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.utils.SunUT;

public class PlayerInfoCmd extends ICmd {

	public PlayerInfoCmd(SunLight plugin) {
		super(plugin);
	}

	@Override
	public String getPermissionX() {
		return "core.cmd.playerinfo";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}

	@Override
	public String[] getAliases() {
		return new String[]{
			"playerinfo",
			"pinfo"
		};
	}

	@Override
	public String usage() {
		return plugin.lang().Command_PlayerInfo_Usage.getMsg();
	}

	@Override
    public List<String> getTab(final Player player, final int arg, final String[] args) {
		if (arg == 1) {
			return JUtils.getPlayerNames();
		}
		return super.getTab(player, arg, args);
    }

	@Override
	public void perform(final CommandSender sender, final String label, final String[] args) {
		// Exactly one argument, the target name, is accepted; only online players resolve.
		if (args.length != 1) {
			printUsage(sender);
			return;
		}
		
		Player pTarget = plugin.getServer().getPlayer(args[0]);
		if (pTarget == null) {
			errPlayer(sender);
			return;
		}
		SunUser user = plugin.getUserManager().getOrLoadUser(pTarget);
		
		// Country and city are derived from the IP stored on the user.
		String ip = user.getIp();
		String country = SunUT.getCountry(ip);
		String city = SunUT.getCity(ip);
		
		String name = pTarget.getName();
		String display = pTarget.getDisplayName();
		// The time between now and the user's last login, formatted by JUtils.
		String online = JUtils.getTimeLeft(plugin, System.currentTimeMillis(), user.getLastLogin());
		// The enum name is capitalized fully, so SURVIVAL becomes Survival.
		String gm = WordUtils.capitalizeFully(pTarget.getGameMode().name());
		// These defaults are shown when no economy hook is active or the max-health attribute is
		// missing.
		String money = "0.0";
		String healthMax = "20.0";
		
        AttributeInstance ai = pTarget.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        if (ai != null) {
        	healthMax = NumberUT.format(ai.getValue());
        }
		
		VaultHook vh = plugin.getVault();
		// The balance is read only when the Vault hook exists and reports itself enabled.
		if (vh != null && vh.isEnabled()) {
			money = NumberUT.format(vh.getBalance(pTarget));
		}
		
		String x = NumberUT.format(pTarget.getLocation().getX());
		String y = NumberUT.format(pTarget.getLocation().getY());
		String z = NumberUT.format(pTarget.getLocation().getZ());
		
		// Each placeholder is replaced independently. %afk% does not occur inside %afk-time%, so
		// their order in the chain does not matter.
		plugin.lang().Command_PlayerInfo_List
		.replace("%z%", z)
		.replace("%y%", y)
		.replace("%x%", x)
		.replace("%world%", pTarget.getWorld().getName())
		.replace("%op%", plugin.lang().getBool(pTarget.isOp()))
		.replace("%canfly%", plugin.lang().getBool(pTarget.getAllowFlight()))
		.replace("%fly%", plugin.lang().getBool(pTarget.isFlying()))
		.replace("%feed%", String.valueOf(pTarget.getFoodLevel()))
		.replace("%maxhp%",healthMax)
		.replace("%hp%", NumberUT.format(pTarget.getHealth()))
		.replace("%gm%", gm)
		.replace("%afk%", plugin.lang().getBool(user.isAfk()))
		.replace("%afk-time%", JUtils.getTime(plugin, user.getAfkTime()))
		.replace("%money%", money)
		.replace("%display%", display)
		.replace("%name%", name)
		.replace("%city%", city)
		.replace("%country%", country)
		.replace("%ip%", ip)
		.replace("%online%", online)
		.replace("%player%", user.getName())
		.send(sender, false);
	}
}
