// Stand-in for the core library's GUI click action; type is the clicked button's type (null for plain icons).
package su.jupiter44.jcore.gui.v3;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

@FunctionalInterface
public interface JGClick {

    void click(Player p, Enum<?> type, InventoryClickEvent e);
}
