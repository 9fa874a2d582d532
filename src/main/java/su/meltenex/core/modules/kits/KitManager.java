/*
 * Manages kits. setup reads the equip-armor flag, loads every kit file into a map sorted by id,
 * builds the editor handler and registers the kit command. create, save and delete keep that map
 * and the kit files in step, and shutdown closes each kit's editors and then the handler. Kit is
 * an inner class built on LoadableItem. It reads its fields from its YAML file and writes them
 * back under the same keys, builds its three editor GUIs on first use, and in give checks the
 * permission, the cooldown and the cost before handing out items, armor and commands.
 */
package su.meltenex.core.modules.kits;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.hooks.external.VaultHook;
import su.jupiter44.jcore.manager.LoadableItem;
import su.jupiter44.jcore.utils.JUtils;
import su.jupiter44.jcore.utils.StringUT;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.manager.objects.SunUser;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.kits.cmds.KitCmd;
import su.meltenex.core.modules.kits.editor.JEKitArmor;
import su.meltenex.core.modules.kits.editor.JEKitInv;
import su.meltenex.core.modules.kits.editor.JEKitKit;
import su.meltenex.core.modules.kits.editor.KitEditorHandler;
import su.meltenex.core.modules.kits.editor.KitEditorList;

/**
 * Kits module. One file a kit in the module's kits/ folder, keyed by its lower-case id.
 */
public class KitManager extends QModule {

    /**
     * A TreeMap keeps kits in id order, which getKits keeps as the tie order between equal
     * priorities.
     */
    private Map<String, Kit> kits;
    private KitEditorHandler editor;
    /**
     * Read by give: true puts kit armor on empty armor slots, false sends all of it to the
     * inventory.
     */
    private boolean equipArmor;

    public KitManager(@NotNull SunLight plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    public EModule type() {
        return EModule.KITS;
    }

    @Override
    @NotNull
    public String name() {
        return "Kits";
    }

    @Override
    @NotNull
    public String version() {
        return "1.0";
    }

    @Override
    public void updateCfg() {

    }

    @Override
    public void setup() {
        // The editor YAML files that gui() opens come from this extracted folder.
        this.plugin.getCM().extractFullPath(this.getFullPath() + "/editor/");
        this.equipArmor = this.getJYML().getBoolean("general.equip-armor", true);

        this.kits = new TreeMap<>();
        // A file that fails to load is logged and skipped; the other kits still load.
        for (JYML cfg : JYML.getFilesFolder(this.getFullPath() + "/kits/")) {
            try {
                Kit kit = new Kit(cfg);
                // Kits are keyed by their own id, so a later file with the same id replaces an
                // earlier one in the map.
                this.kits.put(kit.getId(), kit);
            }
            catch (Exception ex) {
                LogUtil.send(this.plugin, "Unable to load kit: &f" + cfg.getFile().getName(), LogType.ERROR);
            }
        }

        // The list editor is built from editor/editor_list.yml, and the handler keeps it for later
        // shutdown.
        this.editor = new KitEditorHandler(this.plugin, new KitEditorList(this.plugin, this.gui("editor_list"), this), this);
        this.plugin.getSunCommander().register(new KitCmd(this.plugin, this));
    }

    @Override
    public void shutdown() {
        for (Kit kit : this.kits.values()) {
            // Each kit's open editors are shut down before the map is emptied.
            kit.clear();
        }
        this.kits.clear();
        this.editor.shutdown();
    }

    @NotNull
    private JYML gui(@NotNull String file) {
        // Builds the path of an editor file in the module's editor folder, for example
        // editor/editor_kit.yml.
        return new JYML(new File(this.getFullPath() + "/editor/" + file + ".yml"));
    }

    @NotNull
    public KitEditorHandler getEditor() {
        return this.editor;
    }

    /**
     * Makes a new kit with this id (lower case, spaces as '_'); false when the id is taken.
     */
    public boolean create(@NotNull String id) {
        // For example " My Kit " becomes "my_kit", so ids differing only in case or spaces
        // collide.
        id = id.trim().toLowerCase().replace(' ', '_');
        if (this.kits.containsKey(id)) return false;
        // The new kit is written to its file and then added to the map, both through save.
        this.save(new Kit(id));
        return true;
    }

    public void save(@NotNull Kit kit) {
        // The file is written first, and putting by id replaces any entry with the same id;
        // editors call this after changing a kit.
        kit.save();
        this.kits.put(kit.getId(), kit);
    }

    public void delete(@NotNull Kit kit) {
        // Editors are closed first, then the file is deleted and the entry removed from the map.
        kit.clear();
        kit.getFile().delete();
        this.kits.remove(kit.getId());
    }

    /**
     * Every kit, highest priority first, then by id.
     */
    @NotNull
    public List<Kit> getKits() {
        List<Kit> list = new ArrayList<>(this.kits.values());
        // List.sort is stable, so kits with equal priority keep the TreeMap's id order; priorities
        // a:1, b:5, c:1 give b, a, c.
        list.sort(Comparator.comparingInt(Kit::getPriority).reversed());
        return list;
    }

    @Nullable
    public Kit getKitById(@NotNull String id) {
        // Lower-casing the id matches the keys made by create.
        return this.kits.get(id.toLowerCase());
    }

    /**
     * One kit, backed by its own YAML file, with up to three editor GUIs built on demand.
     */
    public class Kit extends LoadableItem {

        private String name;
        /**
         * Charged through Vault in give only when above zero.
         */
        private double cost;
        /**
         * In minutes: 0 means no cooldown, and below zero the kit can be taken once.
         */
        private int cooldown;
        private int priority;
        private boolean permRequired;
        private ItemStack icon;
        private List<String> commands;
        /**
         * May hold null entries for empty places, which read keeps and give skips.
         */
        private ItemStack[] items;
        /**
         * Always four entries, because setArmor pads or cuts to that length.
         */
        private ItemStack[] armor;

        private JEKitKit editorMain;
        private JEKitInv editorInv;
        private JEKitArmor editorArmor;

        /** A new kit: no cost or permission, a cooldown of one hour, a chest icon, nothing in it. */
        public Kit(@NotNull String id) {
            // The file lives in the module's kits/ folder, the same folder setup reads.
            super(KitManager.this.plugin, id, KitManager.this.getFolder() + "/kits/");
            this.setName("&6" + id);
            // 60 minutes, the one-hour default cooldown.
            this.setCooldown(60);
            this.setIcon(new ItemStack(Material.CHEST));
            this.commands = new ArrayList<>();
            this.setItems(new ItemStack[0]);
            // Four empty armor places, no piece worn.
            this.setArmor(new ItemStack[4]);
        }

        public Kit(@NotNull JYML cfg) {
            super(KitManager.this.plugin, cfg);
            // Without a name key the kit's id is used as its name.
            this.setName(cfg.getString("name", this.id));
            this.setCost(cfg.getDouble("cost"));
            this.setCooldown(cfg.getInt("cooldown"));
            this.setPriority(cfg.getInt("priority"));
            this.setPermissionRequired(cfg.getBoolean("permission-required"));
            this.setIcon(cfg.getItemStack("icon", new ItemStack(Material.CHEST)));
            this.commands = new ArrayList<>(cfg.getStringList("commands"));
            this.setItems(read(cfg, "items"));
            this.setArmor(read(cfg, "armor"));
        }

        /** A list of items, empty places kept as null. */
        private ItemStack[] read(JYML cfg, String path) {
            List<?> list = cfg.getList(path, new ArrayList<>());
            ItemStack[] out = new ItemStack[list.size()];
            for (int i = 0; i < out.length; i++) {
                // Entries that are not ItemStacks stay null and keep their position, so [sword,
                // null, apple] reads back with length 3 and a null at index 1.
                if (list.get(i) instanceof ItemStack) out[i] = (ItemStack) list.get(i);
            }
            return out;
        }

        @Override
        protected void save(JYML cfg) {
            cfg.set("name", this.getName());
            cfg.set("cost", this.getCost());
            cfg.set("cooldown", this.getCooldown());
            cfg.set("priority", this.getPriority());
            cfg.set("permission-required", this.isPermissionRequired());
            cfg.set("icon", this.getIcon());
            cfg.set("commands", this.getCommands());
            // The arrays are stored as lists, nulls included, which keeps the slot positions that
            // read restores.
            cfg.set("items", Arrays.asList(this.getItems()));
            cfg.set("armor", Arrays.asList(this.getArmor()));
        }

        public void clear() {
            // Closes any editor that was built and forgets it, so the next getEditor call builds a
            // new one.
            if (this.editorMain != null) this.editorMain.shutdown();
            if (this.editorInv != null) this.editorInv.shutdown();
            if (this.editorArmor != null) this.editorArmor.shutdown();
            this.editorMain = null;
            this.editorInv = null;
            this.editorArmor = null;
        }

        @NotNull
        public String getName() {
            return this.name;
        }

        public void setName(@NotNull String name) {
            // Color codes are translated when the name is set, so getName returns colored text.
            this.name = StringUT.color(name);
        }

        public double getCost() {
            return this.cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        /** In minutes; below zero: once ever. */
        public int getCooldown() {
            return this.cooldown;
        }

        public void setCooldown(int cooldown) {
            this.cooldown = cooldown;
        }

        public int getPriority() {
            return this.priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean isPermissionRequired() {
            return this.permRequired;
        }

        public void setPermissionRequired(boolean permRequired) {
            this.permRequired = permRequired;
        }

        @NotNull
        public ItemStack getIcon() {
            // A copy is returned, so callers cannot change the stored icon.
            return new ItemStack(this.icon);
        }

        public void setIcon(@NotNull ItemStack icon) {
            // The icon is copied in as well, so later changes to the caller's stack do not reach
            // the kit.
            this.icon = new ItemStack(icon);
        }

        @NotNull
        public List<String> getCommands() {
            // The live list is returned, so edits to it change the kit and are written on its next
            // save.
            return this.commands;
        }

        @NotNull
        public ItemStack[] getItems() {
            return this.items;
        }

        public void setItems(@NotNull ItemStack[] items) {
            // The array is stored as given, without padding or copying.
            this.items = items;
        }

        /** Boots, leggings, chestplate, helmet; null where the kit has none. */
        @NotNull
        public ItemStack[] getArmor() {
            return this.armor;
        }

        public void setArmor(@NotNull ItemStack[] armor) {
            // The copy has length 4: a 2-element array gets two nulls added, and a 6-element array
            // keeps its first four.
            this.armor = Arrays.copyOf(armor, 4);
        }

        @NotNull
        public JEKitKit getEditorMain() {
            // Built on first use and reused until clear drops it; the other two editors follow the
            // same pattern.
            if (this.editorMain == null) this.editorMain = new JEKitKit(plugin, gui("editor_kit"), this, KitManager.this);
            return this.editorMain;
        }

        @NotNull
        public JEKitInv getEditorInv() {
            if (this.editorInv == null) this.editorInv = new JEKitInv(plugin, gui("editor_items"), this, KitManager.this);
            return this.editorInv;
        }

        @NotNull
        public JEKitArmor getEditorArmor() {
            if (this.editorArmor == null) this.editorArmor = new JEKitArmor(plugin, gui("editor_armor"), this, KitManager.this);
            return this.editorArmor;
        }

        public boolean hasPermission(@NotNull Player p) {
            // Only kits that require a permission check core.kit.<id>.
            return !this.isPermissionRequired() || p.hasPermission("core.kit." + this.id);
        }

        /**
         * Gives the kit when the player may take it: permission, cooldown (kept in the user's kit
         * cooldowns as the end time, -1 for once ever), then the cost through Vault when it is
         * enabled. Armor goes onto empty armor slots (general.equip-armor), the rest into the
         * inventory, what does not fit is dropped; the commands run from the console.
         */
        public void give(@NotNull Player p) {
            if (!this.hasPermission(p)) {
                plugin.lang().Command_Kit_Error_NoPerm.send(p, true);
                return;
            }
            SunUser user = plugin.getUserManager().getOrLoadUser(p);
            // The stored value is the end time in milliseconds, or -1 after a once-only kit was
            // taken.
            Long end = user.getKitCooldowns().get(this.id);
            long now = System.currentTimeMillis();
            if (end != null && end < 0) {
                plugin.lang().Command_Kit_Error_Once.send(p, true);
                return;
            }
            // An end time equal to now counts as over, so the kit can be taken again at that
            // moment.
            if (end != null && end > now) {
                plugin.lang().Command_Kit_Error_Cooldown.replace("%time%", JUtils.getTimeLeft(plugin, end, now)).send(p, true);
                return;
            }
            VaultHook vh = plugin.getVault();
            // The kit is free when its cost is zero or less, or when the Vault hook is missing or
            // disabled.
            if (this.cost > 0D && vh != null && vh.isEnabled()) {
                double bal = vh.getBalance(p);
                if (bal < this.cost) {
                    // Cost and balance are shown as raw numbers through String.valueOf, not
                    // formatted by a currency.
                    plugin.lang().Command_Kit_Error_NoMoney.replace("%cost%", String.valueOf(this.cost)).replace("%money%", String.valueOf(bal)).send(p, true);
                    return;
                }
                // The money is taken before any item is given.
                vh.take(p, this.cost);
            }
            if (this.cooldown != 0) {
                // With 60 minutes the end becomes now + 3,600,000 ms; a cooldown of 0 writes
                // nothing, so the kit can be taken again at once.
                user.getKitCooldowns().put(this.id, this.cooldown < 0 ? -1L : now + this.cooldown * 60000L);
                plugin.getUserManager().save(user);
            }

            PlayerInventory inv = p.getInventory();
            List<ItemStack> give = new ArrayList<>();
            for (ItemStack item : this.items) {
                // Empty places in the kit are skipped.
                if (item != null) give.add(item);
            }
            // Index i of the worn armor matches index i of the kit armor (boots, leggings,
            // chestplate, helmet).
            ItemStack[] worn = inv.getArmorContents();
            for (int i = 0; i < worn.length; i++) {
                if (this.armor[i] == null) continue;
                // A piece goes on only when equip-armor is on and the slot is empty or air;
                // otherwise it joins the items for the inventory.
                if (KitManager.this.equipArmor && (worn[i] == null || worn[i].getType() == Material.AIR)) worn[i] = this.armor[i];
                else give.add(this.armor[i]);
            }
            // The armor is set before the items are added, so pieces worn here do not also go into
            // the inventory.
            inv.setArmorContents(worn);
            // addItem returns the stacks that did not fit, and each one is dropped at the player's
            // location.
            for (ItemStack left : inv.addItem(give.toArray(new ItemStack[0])).values()) {
                p.getWorld().dropItem(p.getLocation(), left);
            }
            for (String cmd : this.commands) {
                // Each command runs as the console, with %player% replaced by the player's name.
                plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cmd.replace("%player%", p.getName()));
            }
            plugin.lang().Command_Kit_Done.replace("%kit%", this.getName()).send(p, true);
        }
    }
}
