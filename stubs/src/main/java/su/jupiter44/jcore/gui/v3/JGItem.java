// Stand-in for the core library's GUI button: id, type, slots, item, toggle frames and click action.
package su.jupiter44.jcore.gui.v3;

import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class JGItem {

    private final String id;
    private final Enum<?> type;
    private final int[] slots;
    private final Map<Integer, ItemStack> frames;
    private ItemStack item;
    private JGClick click;

    public JGItem(String id, Enum<?> type, int[] slots, ItemStack item, Map<Integer, ItemStack> frames) {
        this.id = id;
        this.type = type;
        this.slots = slots;
        this.frames = frames;
        this.setItem(item);
    }

    public String getId() {
        return this.id;
    }

    public Enum<?> getType() {
        return this.type;
    }

    public int[] getSlots() {
        return this.slots;
    }

    /** A copy of the shown item. */
    public ItemStack getItem() {
        return new ItemStack(this.item);
    }

    public void setItem(ItemStack item) {
        this.item = new ItemStack(item);
    }

    /** A copy of frame i of the "animation" section, or null when there is none. */
    public ItemStack getAnimFrame(int i) {
        ItemStack frame = this.frames.get(i);
        return frame == null ? null : new ItemStack(frame);
    }

    public JGClick getClick() {
        return this.click;
    }

    public void setClick(JGClick click) {
        this.click = click;
    }
}
