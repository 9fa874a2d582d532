// Stand-in for the core library's command base: tab default, error and number helpers.
package su.jupiter44.jcore.cmds;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.permissions.JPerm;
import su.jupiter44.jcore.utils.StringUT;

public abstract class JCmd<P extends JPlugin> {

    protected P plugin;

    public JCmd(P plugin) {
        this.plugin = plugin;
    }

    public abstract JPerm getPermission();

    public abstract String usage();

    public abstract boolean playersOnly();

    /** Suggestions for argument number i (1-based); none by default. */
    public List<String> getTab(Player p, int i, String[] args) {
        return new ArrayList<>();
    }

    public void errSender(CommandSender sender) {
        this.err(sender, "&cThis command is for players only!");
    }

    public void errPerm(CommandSender sender) {
        this.err(sender, "&cYou don't have permission to do that!");
    }

    public void errPlayer(CommandSender sender) {
        this.err(sender, "&cPlayer not found!");
    }

    /** A whole number of at least 0, or the default after telling the sender. */
    protected int getNumI(CommandSender sender, String in, int def) {
        try {
            int v = Integer.parseInt(in.trim());
            if (v >= 0) return v;
        }
        catch (NumberFormatException ignored) {
        }
        this.errNum(sender, in);
        return def;
    }

    protected double getNumD(CommandSender sender, String in, double def, boolean allowNegative) {
        try {
            double v = Double.parseDouble(in.trim());
            if (Double.isFinite(v) && (allowNegative || v >= 0)) return v;
        }
        catch (NumberFormatException ignored) {
        }
        this.errNum(sender, in);
        return def;
    }

    private void errNum(CommandSender sender, String in) {
        this.err(sender, "&c'&f%num%&c' is not a valid number!".replace("%num%", in));
    }

    private void err(CommandSender sender, String msg) {
        sender.sendMessage(StringUT.color("&7[&e" + this.plugin.getName() + "&7] " + msg));
    }
}
