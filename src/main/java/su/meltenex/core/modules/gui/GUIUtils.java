/*
 * Checks and runs lines of the form "[TYPE] arg arg ..." for a player, where the first token, with
 * its brackets stripped, names a CondType or ActionType constant. checkConditions tests
 * requirements such as items, money, points, level, permission and op status, and returns false on
 * the first one that fails. executeActions runs each action in list order, for example taking
 * items or currency, running commands, sending messages or titles, teleporting, or opening another
 * GUI. A DELAY action schedules the not-yet-run lines on the Bukkit scheduler and stops the
 * current pass. Two private helpers count and remove inventory stacks using shared material,
 * display-name and lore matching.
 */
package su.meltenex.core.modules.gui;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import su.meltenex.core.SunLight;
import su.meltenex.core.hooks.EHook;
import su.meltenex.core.hooks.external.PointsHook;
import su.meltenex.core.hooks.external.VaultHook;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.gui.objects.types.ActionType;
import su.meltenex.core.modules.gui.objects.types.CondType;
import su.meltenex.core.utils.RandUT;

/**
 * Holds only static helpers and keeps no per-call state. The only shared value is the plugin
 * reference.
 */
public class GUIUtils {

    /**
     * SunLight.instance is read once, when this class is first initialized, so it must already be
     * set by then.
     */
    private static SunLight plugin = SunLight.instance;


    /**
     * Returns true when every recognized condition passes, including when the list is empty. Lines
     * whose type token is not a CondType are ignored. No placeholders are expanded here.
     */
    public static boolean checkConditions(Player p, List<String> list) {
        List<String> act = new ArrayList<>(list);
        for (String s : list) {

            // The type token may be written with or without square brackets. "[LEVEL]" and "LEVEL"
            // both resolve to CondType.LEVEL, and the match is case-sensitive.
            final String typeToken = s.split(" ")[0];

            CondType condType = null;
            try {
                condType = CondType.valueOf(typeToken.replace("[", "").replace("]", ""));
            } catch (IllegalArgumentException ex) {
                continue;
            }
            // values holds every space-separated token, with values[0] being the type token, so
            // arguments start at index 1. No argument can contain a space.
            String[] parts = s.split(" ");
            List<String> valueList = new ArrayList<>();

            for (String part : parts) {
                valueList.add(part);
            }

            String[] values = valueList.toArray(new String[valueList.size()]);

            switch (condType) {
                case ITEM:
                    // Example: "[ITEM] diamond 5 &bGem" requires 5 DIAMOND items whose display
                    // name is "&bGem" after color translation. Passing ANY as the name or lore
                    // accepts any value in that position.
                    String type = values[1].toUpperCase();
                    int amount = 1;
                    try {
                        // A missing count, or one that is not a number, keeps the default
                        // requirement of 1.
                        amount = Integer.parseInt(values[2]);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ignored) {
                    }

                    String name = null;
                    String lore = null;
                    if (values.length >= 4) {
                        name = ChatColor.translateAlternateColorCodes('&', values[3]);
                    }
                    if (values.length >= 5) {
                        lore = ChatColor.translateAlternateColorCodes('&', values[4]);
                    }
                    int has = getPlayerItems(p, type, name, lore);
                    if (has < amount) return false;

                    break;
                case MONEY:
                    // If the Vault hook is not enabled, the condition fails instead of being
                    // skipped.
                    if (!EHook.VAULT.isEnabled()) return false;

                    double required = 0;
                    try {
                        // An amount that cannot be parsed becomes 0, so the check passes for any
                        // balance that is not negative.
                        required = Double.parseDouble(values[1]);
                    } catch (NumberFormatException ignored) {
                    }

                    VaultHook vh = (VaultHook) EHook.VAULT.getHook();
                    double balance = vh.getBalans(p);
                    if (balance < required) return false;
                    break;
                case POINTS:
                    // Same rules as MONEY, but checked against the points hook.
                    if (!EHook.POINTS.isEnabled()) return false;

                    required = 0;
                    try {
                        required = Double.parseDouble(values[1]);
                    } catch (NumberFormatException ignored) {
                    }

                    PointsHook ph = (PointsHook) EHook.POINTS.getHook();
                    balance = ph.getBalance(p);
                    if (balance < required) return false;
                    break;
                case LEVEL:
                    int requiredLevel = 0;
                    try {
                        requiredLevel = Integer.parseInt(values[1]);
                    } catch (NumberFormatException ignored) {
                    }

                    has = p.getLevel();
                    if (has < requiredLevel) return false;
                    break;
                case PERMISSION:
                    String perm = values[1];
                    if (!p.hasPermission(perm)) return false;
                    break;
                case OP:
                    // The argument sets which side is required: "true" requires an operator, and
                    // any other text requires a non-operator.
                    boolean requireOp = Boolean.parseBoolean(values[1]);
                    if (p.isOp() && !requireOp) return false;
                    if (!p.isOp() && requireOp) return false;
                    break;
                default:
                    break;
            }

            act.remove(s);
        }

        return true;
    }

    /**
     * The lines are processed in order. Each line can carry a "%N" token that gives the action an
     * N percent chance to run.
     */
    public static void executeActions(Player p, List<String> list) {
        // act starts as a copy of the list. Each line is removed from it once handled, so at any
        // point it holds exactly the lines that have not run yet. DELAY relies on this.
        List<String> act = new ArrayList<>(list);
        for (String line : list) {
            String s = line;

            // Placeholders are expanded before tokenizing, so a placeholder that expands to spaces
            // changes how the line is split into arguments.
            if (EHook.PLACEHOLDER_API.isEnabled()) s = PlaceholderAPI.setPlaceholders(p, s);

            final String typeToken = s.split(" ")[0];

            ActionType at = null;
            try {
                at = ActionType.valueOf(typeToken.replace("[", "").replace("]", ""));
            } catch (IllegalArgumentException ex) {
                continue;
            }

            double chance = 100;
            String[] parts = s.split(" ");
            List<String> valueList = new ArrayList<>();
            String rep = "";

            // A token starting with '%' sets the chance (in percent) for the action to run
            for (String part : parts) {
                // Every token starting with '%' is left out of values, including non-numeric ones
                // such as "%p". Only numeric ones set chance, and rep keeps just the last of
                // these.
                if (part.startsWith("%")) {
                    try {
                        chance = Double.parseDouble(part.replace("%", ""));
                        rep = " " + part;
                    } catch (NumberFormatException ignored) {
                    }
                } else {
                    valueList.add(part);
                }
            }

            // Example: for "%25" the chance is 25. A roll of 40 from randDouble(0, 100) exceeds
            // 25, so the line is dropped and the action does not run.
            if (RandUT.randDouble(0, 100) > chance) {
                act.remove(line);
                continue;
            }

            // Because chance tokens are excluded, argument indexes stay the same no matter where
            // the "%N" token appears in the line.
            String[] values = valueList.toArray(new String[valueList.size()]);

            switch (at) {
                case TAKE_ITEM:
                    String type = values[1];
                    int amount = 1;
                    String name = null;
                    String lore = null;
                    // All three values are read in one try block. NumberFormatException is a
                    // subclass of IllegalArgumentException, so if the count does not parse, the
                    // name and lore stay null even when they are present.
                    try {
                        amount = Integer.parseInt(values[2]);
                        name = values[3];
                        lore = values[4];
                    } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
                    }

                    type = type.toUpperCase();
                    if (name != null) {
                        name = ChatColor.translateAlternateColorCodes('&', name);
                    }
                    if (lore != null) {
                        lore = ChatColor.translateAlternateColorCodes('&', lore);
                    }
                    takePlayerItems(p, amount, type, name, lore);
                    break;
                case TAKE_ARMOR:
                    type = values[1].toUpperCase();
                    // A slot name not listed below does nothing.
                    switch (type) {
                        case "HELMET":
                            p.getInventory().setHelmet(null);
                            break;
                        case "CHESTPLATE":
                            p.getInventory().setChestplate(null);
                            break;
                        case "LEGGINGS":
                            p.getInventory().setLeggings(null);
                            break;
                        case "BOOTS":
                            p.getInventory().setBoots(null);
                            break;
                        case "OFF_HAND":
                            p.getInventory().setItemInOffHand(null);
                            break;
                        case "ALL":
                            p.getInventory().setHelmet(null);
                            p.getInventory().setChestplate(null);
                            p.getInventory().setLeggings(null);
                            p.getInventory().setBoots(null);
                            p.getInventory().setItemInOffHand(null);
                            break;
                    }
                    break;
                case TAKE_ECO:
                    // If Vault is not enabled, the method returns, so no later line in the list
                    // runs during this call.
                    if (!EHook.VAULT.isEnabled()) return;

                    double sum = 0;
                    try {
                        sum = Double.parseDouble(values[1]);
                    } catch (IllegalArgumentException ignored) {
                    }

                    VaultHook vh = (VaultHook) EHook.VAULT.getHook();
                    vh.take(p, sum);
                    break;
                case TAKE_POINTS:
                    // If the points hook is not enabled, the method returns, and the remaining
                    // lines do not run either.
                    if (!EHook.POINTS.isEnabled()) return;

                    sum = 0;
                    try {
                        sum = Double.parseDouble(values[1]);
                    } catch (IllegalArgumentException ignored) {
                    }

                    PointsHook ph = (PointsHook) EHook.POINTS.getHook();
                    ph.take(p, sum);
                    break;
                case PLAYER_COMMAND:
                    // The text is rebuilt from the full line. For example, "[CONSOLE_COMMAND] give
                    // %p dirt %50" becomes "give Steve dirt" for a player named Steve. Every
                    // square bracket in the command text is also removed.
                    String cmd = s.replace(rep, "").replace("[", "").replace("]", "").replace(at.name() + " ", "");
                    cmd = cmd.replace("%p", p.getName());
                    p.performCommand(cmd);
                    break;
                case CONSOLE_COMMAND:
                    cmd = s.replace(rep, "").replace("[", "").replace("]", "").replace(at.name() + " ", "");
                    cmd = cmd.replace("%p", p.getName());
                    plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cmd);
                    break;
                case OP_COMMAND:
                    cmd = s.replace(rep, "").replace("[", "").replace("]", "").replace(at.name() + " ", "");
                    cmd = cmd.replace("%p", p.getName());
                    // The player is given operator status only for the dispatch. The finally block
                    // restores the earlier status even if the command throws.
                    boolean wasOp = p.isOp();
                    p.setOp(true);
                    try {
                        plugin.getServer().dispatchCommand(p, cmd);
                    } finally {
                        p.setOp(wasOp);
                    }
                    break;
                case MESSAGE:
                    // The text is built the same way as for commands. Color codes are translated
                    // last, after %p has been replaced.
                    cmd = ChatColor.translateAlternateColorCodes('&',
                            s.replace(rep, "").replace("[", "").replace("]", "").replace(at.name() + " ", "").replace("%p", p.getName()));
                    p.sendMessage(cmd);
                    break;
                case ACTION_BAR:
                    cmd = ChatColor.translateAlternateColorCodes('&',
                            s.replace(rep, "").replace("[", "").replace("]", "").replace(at.name() + " ", "").replace("%p", p.getName()));
                    plugin.getNMS().sendActionBar(p, cmd);
                    break;
                case TITLES:
                    // Title and subtitle are single tokens, so underscores stand in for spaces.
                    // "&aHello_there" becomes "Hello there" in green.
                    String title = ChatColor.translateAlternateColorCodes('&', values[1].replace("_", " "));
                    String sub = ChatColor.translateAlternateColorCodes('&', values[2].replace("_", " "));
                    int show = 0;
                    int stay = 0;
                    int end = 0;
                    try {
                        show = Integer.parseInt(values[3]);
                        stay = Integer.parseInt(values[4]);
                        end = Integer.parseInt(values[5]);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                        // If any of the three timing numbers is missing or not a number, the title
                        // is not sent at all.
                        break;
                    }

                    plugin.getNMS().sendTitles(p, title, sub, show, stay, end);
                    break;
                case TELEPORT:
                    // An unknown world name, or coordinates that do not parse, skips the teleport.
                    // The following lines still run.
                    String world = values[1];
                    World w = plugin.getServer().getWorld(world);
                    if (w == null) {
                        break;
                    }

                    double x = 0;
                    double y = 0;
                    double z = 0;

                    try {
                        x = Double.parseDouble(values[2]);
                        y = Double.parseDouble(values[3]);
                        z = Double.parseDouble(values[4]);
                    } catch (NumberFormatException ex) {
                        break;
                    }

                    p.teleport(new Location(w, x, y, z));
                    break;
                case SOUND:
                    Sound sound = null;
                    try {
                        // Sound.valueOf needs the exact upper-case constant name. An unknown name
                        // skips the sound.
                        sound = Sound.valueOf(values[1]);
                    } catch (IllegalArgumentException | NullPointerException ex) {
                        break;
                    }
                    // Both the volume and the pitch are fixed at 0.6.
                    p.playSound(p.getLocation(), sound, 0.6F, 0.6F);
                    break;
                case DELAY:
                    double delay = 0;
                    try {
                        delay = Double.parseDouble(values[1]);
                    } catch (NumberFormatException ex) {
                        break;
                    }

                    // Fractional delays are truncated. A value of 2.9 waits 2 ticks, and if the
                    // value does not parse, the next line runs at once.
                    int ticks = (int) delay;

                    // The remaining actions run after the given number of ticks
                    act.remove(line);
                    new BukkitRunnable() {
                        public void run() {
                            executeActions(p, act);
                        }
                    }.runTaskLater(plugin, ticks);
                    return;
                case OPEN_GUI:
                    String id = values[1];
                    // The GUI module is looked up through the module manager and cast to
                    // GUIManager, which opens the GUI with the given id.
                    GUIManager gui = (GUIManager) plugin.getMM().getModule(EModule.GUI);
                    gui.openGUI(p, id);
                    break;
                case CLOSE:
                    p.closeInventory();
                    break;
                case FIREWORK:
                    RandUT.spawnRandomFirework(p.getLocation());
                    break;
            }

            // The line is removed by value, which takes out the first equal string. Earlier copies
            // of a duplicate line have already been removed, so this is the copy just handled.
            act.remove(line);
        }
    }

    /**
     * Adds up the amounts of all non-empty stacks of the given material, which is compared by
     * name, ignoring case. A null or empty name matches any stack of that material.
     */
    private static int getPlayerItems(Player p, String mat, String name, String lore) {
        int count = 0;
        for (ItemStack it : p.getInventory().getContents()) {
            if (it == null) continue;
            if (it.getType() == Material.AIR) continue;

            if (!mat.equalsIgnoreCase(it.getType().name())) continue;

            if (name == null || name.isEmpty()) {
                count += it.getAmount();
                continue;
            }
            if (!it.hasItemMeta() && !it.getItemMeta().hasDisplayName()) continue;
            ItemMeta meta = it.getItemMeta();
            // The display name must equal the name ignoring case, unless the name is ANY.
            if (!name.equalsIgnoreCase(meta.getDisplayName()) && !name.equalsIgnoreCase("ANY")) continue;
            if (lore != null && !lore.isEmpty()) {
                if (!meta.hasLore()) continue;
                // A lore line must equal the given text exactly, because List.contains uses
                // equals, unless the lore is ANY. Stacks that have no lore at all never match.
                if (!meta.getLore().contains(lore) && !lore.equalsIgnoreCase("ANY")) continue;
                count += it.getAmount();
            } else {
                count += it.getAmount();
            }
        }

        return count;
    }

    /**
     * Uses the same matching rules as getPlayerItems and removes matching stacks in inventory
     * order until amount items have been taken. If fewer are held, every matching stack is
     * removed.
     */
    private static void takePlayerItems(Player p, int amount, String mat, String name, String lore) {
        // remaining holds how many items are still to be taken. Stacks are scanned in inventory
        // order.
        int remaining = amount;
        for (ItemStack it : p.getInventory().getContents()) {
            if (it == null) continue;
            if (it.getType() == Material.AIR) continue;

            if (!mat.equalsIgnoreCase(it.getType().name())) continue;

            if (name == null || name.isEmpty()) {
                // A stack larger than what is still owed is removed, shrunk and added back. The
                // amount is changed only after removeItem, because removeItem takes as many items
                // as the stack's current amount.
                if (it.getAmount() > remaining) {
                    p.getInventory().removeItem(it);
                    it.setAmount(it.getAmount() - remaining);
                    p.getInventory().addItem(it);
                    return;
                }
                // A stack no larger than what is still owed is removed whole. Example: taking 10
                // from stacks of 4 and 64 removes the 4, leaving 6 owed, and then leaves 58 in the
                // second stack.
                p.getInventory().removeItem(it);
                remaining -= it.getAmount();
                continue;
            }

            if (!it.hasItemMeta() && !it.getItemMeta().hasDisplayName()) continue;
            ItemMeta meta = it.getItemMeta();
            if (!name.equalsIgnoreCase(meta.getDisplayName()) && !name.equalsIgnoreCase("ANY")) continue;
            if (lore != null && !lore.isEmpty()) {
                if (!meta.hasLore()) continue;
                if (!meta.getLore().contains(lore) && !lore.equalsIgnoreCase("ANY")) continue;
                // Same partial-take step as above, for stacks that match by both name and lore.
                if (it.getAmount() > remaining) {
                    p.getInventory().removeItem(it);
                    it.setAmount(it.getAmount() - remaining);
                    p.getInventory().addItem(it);
                    return;
                }
                p.getInventory().removeItem(it);
                remaining -= it.getAmount();
            } else {
                // Same partial-take step, for stacks matched by name when no lore is given.
                if (it.getAmount() > remaining) {
                    p.getInventory().removeItem(it);
                    it.setAmount(it.getAmount() - remaining);
                    p.getInventory().addItem(it);
                    return;
                }
                p.getInventory().removeItem(it);
                remaining -= it.getAmount();
            }
        }
    }
}
