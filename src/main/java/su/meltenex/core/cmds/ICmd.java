/*
 * Base for this plugin's commands. execute() first rejects senders that are not players when
 * playersOnly() is true, then checks the permission string from getPermissionX, and only then
 * calls the subclass's perform with the label. The two-argument perform calls that same method
 * with a null label. label() and the usage message are built from the first alias.
 */
package su.meltenex.core.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cmds.JCmd;
import su.jupiter44.jcore.permissions.JPerm;
import su.meltenex.core.SunLight;

public abstract class ICmd extends JCmd<SunLight> {

    public ICmd(@NotNull SunLight plugin) {
        super(plugin);
    }

    protected void printUsage(@NotNull CommandSender sender) {
        // The "%label% " placeholder, including its trailing space, is replaced before the bare
        // one, so removing it leaves no double space.
        this.plugin.lang().Core_Command_Usage
                .replace("%usage%", usage())
                .replace("%cmd%", label())
                .replace("%label% ", "")
                .replace("%label%", "")
                .send(sender, true);
    }

    protected void errItem(@NotNull CommandSender sender) {
        this.plugin.lang().Error_ItemHand.send(sender, true);
    }

    public final void perform(@NotNull CommandSender sender, @NotNull String[] args) {
        perform(sender, null, args);
    }

    public abstract void perform(@NotNull CommandSender sender, @Nullable String label, @NotNull String[] args);

    public final void execute(@NotNull CommandSender sender, @NotNull String label, @NotNull String[] args) {
        if (playersOnly() && !(sender instanceof Player)) {
            errSender(sender);
            return;
        }
        if (!hasPerm(sender)) {
            errPerm(sender);
            return;
        }
        perform(sender, label, args);
    }

    /**
     * Always returns null; this class's permission check uses getPermissionX through hasPerm
     * instead.
     */
    public final JPerm getPermission() {
        return null;
    }
    public final boolean hasPerm(@NotNull CommandSender sender) {
        String perm = getPermissionX();
        // A null or empty permission string lets every sender run the command.
        return perm == null || perm.isEmpty() || sender.hasPermission(perm);
    }
    public abstract String getPermissionX();

    
    public final String label() {
        // getAliases() must return at least one element, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        return getAliases()[0];
    }

    public String description() {
        return "";
    }

    public abstract String[] getAliases();
}
