/*
 * Holds one click rule for a GUI item: the click type it answers, the condition and action
 * strings, and the message shown when the conditions fail.
 */
package su.meltenex.core.modules.gui.objects;

import java.util.List;

import org.bukkit.ChatColor;

import su.meltenex.core.modules.gui.objects.types.SGClickType;

public class SGClick {

    private SGClickType type;
    private List<String> conditions;
    private List<String> acts;
    private String msg;

    public SGClick(SGClickType type, List<String> conditions, List<String> acts,
                   String msg) {
        this.type = type;
        this.conditions = conditions;
        this.acts = acts;
        // The fail message is colour-translated once here, so getFailMsg returns text that is
        // ready to send.
        this.msg = ChatColor.translateAlternateColorCodes('&', msg);
    }

    public SGClickType getType() {
        return type;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public List<String> getActions() {
        return acts;
    }

    public String getFailMsg() {
        return msg;
    }
}
