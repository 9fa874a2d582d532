// Stand-in for the core library's paged inventory GUI: configured buttons, per-player buttons and pages, click routing.
package su.jupiter44.jcore.gui.v3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.ContentType;
import su.jupiter44.jcore.gui.editor.JIcon;
import su.jupiter44.jcore.utils.StringUT;

public abstract class JGUI<P extends JPlugin> implements Listener {

    protected P plugin;
    /** Buttons from the configuration, shown to every viewer. */
    protected Map<String, JGItem> items = new LinkedHashMap<>();

    private final String title;
    private final int size;
    private final Map<UUID, View> views = new HashMap<>();
    private final Map<UUID, int[]> pages = new HashMap<>();

    private static class View {
        final Inventory inv;
        final Map<Integer, JGItem> buttons = new HashMap<>();

        View(Inventory inv) {
            this.inv = inv;
        }
    }

    /** Reads path + "title" and path + "size" (rounded up to whole rows of 9, at most 54). */
    public JGUI(P plugin, JYML cfg, String path) {
        this.plugin = plugin;
        this.title = StringUT.color(cfg.getString(path + "title", ""));
        int rows = (cfg.getInt(path + "size", 54) + 8) / 9;
        this.size = Math.max(1, Math.min(6, rows)) * 9;
        plugin.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Opens a new inventory at this page (kept within 1..pages known from setUserPage): the
     * configured buttons after replaceMeta, then onCreate. NEXT is hidden on the last page and
     * BACK on the first one when the GUI keeps pages.
     */
    public void open(Player p, int page) {
        UUID id = p.getUniqueId();
        int[] state = this.pages.get(id);
        if (state != null && page > state[1]) page = state[1];
        if (page < 1) page = 1;

        Inventory inv = Bukkit.createInventory(null, this.size, this.title);
        View view = new View(inv);
        this.views.put(id, view);
        for (JGItem gi : this.items.values()) {
            for (int slot : gi.getSlots()) this.place(view, slot, p, gi);
        }
        this.onCreate(p, inv, page);

        state = this.pages.get(id);
        if (state != null && state[0] == page) {
            for (JGItem gi : this.items.values()) {
                boolean hide = (gi.getType() == ContentType.NEXT && page >= state[1])
                        || (gi.getType() == ContentType.BACK && page <= 1);
                if (!hide) continue;
                for (int slot : gi.getSlots()) {
                    if (view.buttons.get(slot) != gi) continue;
                    view.buttons.remove(slot);
                    inv.setItem(slot, null);
                }
            }
        }
        p.openInventory(inv);
    }

    private void place(View view, int slot, Player p, JGItem gi) {
        if (slot < 0 || slot >= view.inv.getSize()) return;
        view.inv.setItem(slot, this.replaceMeta(gi.getItem(), p));
        view.buttons.put(slot, gi);
    }

    /** Adds a button for this player only; call it from onCreate. */
    public void addButton(int slot, Player p, JIcon icon) {
        View view = this.views.get(p.getUniqueId());
        if (view != null) this.place(view, slot, p, icon);
    }

    /** The button of the player's open inventory that shows this item, or null. */
    public JGItem getButton(Player p, ItemStack item) {
        View view = this.views.get(p.getUniqueId());
        if (view == null || item == null) return null;
        for (Map.Entry<Integer, JGItem> e : view.buttons.entrySet()) {
            ItemStack shown = view.inv.getItem(e.getKey());
            if (shown != null && shown.isSimilar(item)) return e.getValue();
        }
        return null;
    }

    /** index 0: the page shown, index 1: the page count; 0 when not kept. */
    public int getUserPage(Player p, int index) {
        int[] state = this.pages.get(p.getUniqueId());
        return state == null ? 0 : state[index];
    }

    public void setUserPage(Player p, int page, int pages) {
        this.pages.put(p.getUniqueId(), new int[] {page, pages});
    }

    protected abstract void onCreate(Player p, Inventory inv, int page);

    /** Whether a click on this slot of the GUI is cancelled. */
    protected abstract boolean cancelClick(int slot);

    /** Whether clicks in the player's own inventory below are cancelled. */
    protected abstract boolean cancelPlayerClick();

    /** Whether clicks on an empty slot are ignored (no button action). */
    protected abstract boolean ignoreNullClick();

    /** Fills placeholders into a copy of a button's item before it is shown to the player. */
    protected abstract ItemStack replaceMeta(ItemStack item, Player p);

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        Player p = (Player) e.getWhoClicked();
        View view = this.views.get(p.getUniqueId());
        if (view == null || !view.inv.equals(e.getInventory())) return;

        int slot = e.getRawSlot();
        if (slot < 0) return;
        if (slot >= view.inv.getSize()) {
            if (this.cancelPlayerClick()) e.setCancelled(true);
            return;
        }
        if (this.cancelClick(slot)) e.setCancelled(true);

        ItemStack item = e.getCurrentItem();
        if (this.ignoreNullClick() && (item == null || item.getType() == Material.AIR)) return;
        JGItem gi = view.buttons.get(slot);
        if (gi != null && gi.getClick() != null) gi.getClick().click(p, gi.getType(), e);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        UUID id = e.getPlayer().getUniqueId();
        View view = this.views.get(id);
        if (view != null && view.inv.equals(e.getInventory())) {
            this.views.remove(id);
            this.pages.remove(id);
        }
    }

    /** Stops listening and closes this GUI for everyone who has it open. */
    public void shutdown() {
        HandlerList.unregisterAll(this);
        for (UUID id : new ArrayList<>(this.views.keySet())) {
            Player p = Bukkit.getPlayer(id);
            if (p != null && this.views.get(id).inv.equals(p.getOpenInventory().getTopInventory())) p.closeInventory();
        }
        this.views.clear();
        this.pages.clear();
    }
}
