// Stand-in for the host server's console: the example host. It starts the stand-in server with the stand-in
// plug-ins, loads the plug-in named by plugin.yml on the class path, then runs input lines (players joining,
// chatting, clicking ...) and prints what every player and the console receive ("[Steve] text", "[console] text").
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import host.plugins.Citizens;
import host.plugins.PlaceholderAPI;
import host.plugins.ProtocolLib;
import host.plugins.Vault;
import net.milkbowl.vault.permission.Permission;

public class ExampleHost {
    private final File dataFolder;
    private final CraftServer server;
    private Plugin plugin;
    private boolean stopped;

    /** World folders go next to the data folder. */
    public ExampleHost(File dataFolder) {
        this.dataFolder = dataFolder;
        this.server = new CraftServer(dataFolder.getAbsoluteFile().getParentFile());
        this.server.addPlugin(new Vault(), "Vault", "1.0");
        this.server.addPlugin(new PlaceholderAPI(), "PlaceholderAPI", "1.0");
        this.server.addPlugin(new Citizens(), "Citizens", "1.0");
        this.server.addPlugin(new ProtocolLib(), "ProtocolLib", "1.0");
        this.plugin = this.server.loadPlugin(dataFolder);
    }

    public CraftServer server() { return this.server; }
    public Plugin plugin() { return this.plugin; }
    public List<String> output() { return this.server.takeOutput(); }

    public void restart() {
        quitAll();
        this.server.getPluginManager().disablePlugin(this.plugin);
        this.plugin = this.server.loadPlugin(this.dataFolder);
    }

    public void stop() {
        quitAll();
        this.server.getPluginManager().disablePlugins();
        this.stopped = true;
    }

    private void quitAll() { for (Player p : this.server.getOnlinePlayers()) this.server.quit(p); }

    private void info(String tag, String text) { this.server.print(tag, text); }

    private Player player(String name) {
        Player p = this.server.getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    private static ItemStack item(String[] a, int i) {
        Material m = Material.matchMaterial(a[i]);
        if (m == null) throw new IllegalArgumentException("no such material: " + a[i]);
        return new ItemStack(m, a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1);
    }

    /** One input line; a bad line prints "[host] error: ...". */
    public void run(String line) {
        String t = line.trim();
        if (t.isEmpty() || t.startsWith("#")) return;
        try {
            if (this.stopped) throw new IllegalStateException("the server is stopped");
            int colon = t.indexOf(": ");
            if (colon > 0 && !t.substring(0, colon).contains(" ")) {
                String who = t.substring(0, colon), text = t.substring(colon + 2);
                if (who.equalsIgnoreCase("console")) this.server.dispatchCommand(this.server.getConsoleSender(), text.startsWith("/") ? text.substring(1) : text);
                else player(who).chat(text);
                return;
            }
            String[] a = t.split("\\s+");
            switch (a[0].toLowerCase(Locale.ROOT)) {
                case "join": this.server.join(a[1], a.length > 2 ? a[2] : null); break;
                case "quit": this.server.quit(player(a[1])); break;
                case "op": this.server.getOfflinePlayer(a[1]).setOp(true); break;
                case "deop": this.server.getOfflinePlayer(a[1]).setOp(false); break;
                case "perm": this.server.grant(a[1], a[2].replaceFirst("^-", ""), !a[2].startsWith("-")); break;
                case "group":
                    RegisteredServiceProvider<Permission> r = this.server.getServicesManager().getRegistration(Permission.class);
                    if (r == null) throw new IllegalStateException("no permission provider");
                    r.getProvider().playerAddGroup(player(a[1]), a[2]);
                    break;
                case "click": click(player(a[1]), Integer.parseInt(a[2]), a.length > 3 ? ClickType.valueOf(a[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT); break;
                case "show": show(player(a[1])); break;
                case "hold": player(a[1]).getInventory().setItemInMainHand(item(a, 2)); break;
                case "cursor": player(a[1]).setItemOnCursor(item(a, 2)); break;
                case "close": player(a[1]).closeInventory(); break;
                case "wait": this.server.tick(Integer.parseInt(a[1])); break;
                case "move": {
                    Player p = player(a[1]);
                    World w = a.length > 5 ? this.server.getWorld(a[5]) : p.getWorld();
                    if (w == null) throw new IllegalArgumentException("no such world: " + a[5]);
                    Location l = p.getLocation();
                    this.server.move(p, new Location(w, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), l.getYaw(), l.getPitch()));
                    break;
                }
                case "use": {
                    Player p = player(a[1]);
                    ItemStack hand = p.getInventory().getItemInMainHand();
                    boolean left = a.length > 2 && a[2].equalsIgnoreCase("left");
                    this.server.getPluginManager().callEvent(new PlayerInteractEvent(p, left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR,
                            hand.getType().isAir() ? null : hand, null, BlockFace.SELF));
                    break;
                }
                case "damage": player(a[1]).damage(Double.parseDouble(a[2])); break;
                case "die": player(a[1]).setHealth(0); break;
                case "respawn": player(a[1]).spigot().respawn(); break;
                case "look": look(player(a[1])); break;
                case "restart": restart(); break;
                case "stop": stop(); break;
                default: throw new IllegalArgumentException("unknown input: " + t);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            info("host", "error: missing argument in: " + t);
        } catch (RuntimeException e) {
            info("host", "error: " + e.getMessage());
        }
    }

    /** A click at a raw slot of the open view: InventoryClickEvent, then (unless cancelled) the usual item moves. */
    private void click(Player p, int raw, ClickType type) {
        InventoryView v = p.getOpenInventory();
        InventoryClickEvent e = new InventoryClickEvent(v, raw, type);
        this.server.getPluginManager().callEvent(e);
        if (e.isCancelled() || p.getOpenInventory() != v) return;
        ItemStack cursor = p.getItemOnCursor();
        boolean hasCursor = !cursor.getType().isAir();
        if (raw < 0) {
            if (hasCursor) p.getWorld().dropItem(p.getLocation(), cursor);
            p.setItemOnCursor(null);
            return;
        }
        ItemStack cur = v.getItem(raw);
        boolean hasCur = cur != null && !cur.getType().isAir();
        // Shift, number-key and other click types get no handling of their own in this stub: they
        // move items as a plain left or right click would. A CraftBukkit server instead does
        // things such as moving a whole stack to the other inventory on a shift click.
        if (type.isRightClick() && !hasCursor && hasCur) {
            ItemStack half = cur.clone();
            half.setAmount((cur.getAmount() + 1) / 2);
            cur.setAmount(cur.getAmount() - half.getAmount());
            v.setItem(raw, cur.getAmount() > 0 ? cur : null);
            p.setItemOnCursor(half);
        } else if (hasCursor && (!hasCur || cur.isSimilar(cursor))) {
            int have = hasCur ? cur.getAmount() : 0;
            int put = Math.min(type.isRightClick() ? 1 : cursor.getAmount(), Math.min(cursor.getMaxStackSize(), v.getTopInventory().getMaxStackSize()) - have);
            if (put <= 0) return;
            ItemStack placed = cursor.clone();
            placed.setAmount(have + put);
            v.setItem(raw, placed);
            cursor.setAmount(cursor.getAmount() - put);
            p.setItemOnCursor(cursor.getAmount() > 0 ? cursor : null);
        } else {
            v.setItem(raw, hasCursor ? cursor : null);
            p.setItemOnCursor(hasCur ? cur : null);
        }
    }

    private static String describe(ItemStack i) {
        StringBuilder s = new StringBuilder(i.getType().name()).append(" x").append(i.getAmount());
        ItemMeta m = i.getItemMeta();
        if (m != null && m.hasDisplayName()) s.append(" \"").append(m.getDisplayName()).append('"');
        if (m != null && m.hasLore()) s.append(" [").append(String.join(" | ", m.getLore())).append(']');
        return s.toString();
    }

    /** The open view's title and its non-empty slots (the player's own inventory when no window is open). */
    private void show(Player p) {
        InventoryView v = p.getOpenInventory();
        boolean own = v.getType() == InventoryType.CRAFTING;
        Inventory inv = own ? p.getInventory() : v.getTopInventory();
        info("show", "title: " + (own ? "Inventory" : v.getTitle()));
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) info("show", i + ": " + describe(inv.getItem(i)));
        if (!p.getItemOnCursor().getType().isAir()) info("show", "cursor: " + describe(p.getItemOnCursor()));
    }

    private void look(Player p) {
        Location l = p.getLocation();
        info("look", p.getName() + ": " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + ", health " + p.getHealth()
                + ", food " + p.getFoodLevel() + ", air " + p.getRemainingAir() + ", flying " + p.isFlying() + " (allowed " + p.getAllowFlight()
                + "), " + p.getGameMode() + (p.isDead() ? ", dead" : "") + (p.isOp() ? ", op" : ""));
        List<String> items = new ArrayList<>();
        for (int i = 0; i < p.getInventory().getSize(); i++) if (p.getInventory().getItem(i) != null) items.add(i + ": " + describe(p.getInventory().getItem(i)));
        info("look", "inventory: " + (items.isEmpty() ? "empty" : String.join(", ", items)));
        // The sidebar: its title, then its entries from the highest score down, each with its team's prefix and suffix.
        Scoreboard b = p.getScoreboard();
        Objective o = b.getObjective(DisplaySlot.SIDEBAR);
        List<String> side = new ArrayList<>();
        if (o != null) {
            side.add(o.getDisplayName());
            List<String> entries = new ArrayList<>(b.getEntries());
            entries.sort(Comparator.comparingInt((String e) -> o.getScore(e).getScore()).reversed());
            for (String e : entries) {
                Team t = b.getEntryTeam(e);
                side.add(t == null ? e : t.getPrefix() + e + t.getSuffix());
            }
        }
        info("look", "sidebar: " + (o == null ? "none" : String.join(" | ", side)));
        // The tab list: header, footer, and each online player he sees, with his team's prefix on this scoreboard.
        List<String> tab = new ArrayList<>();
        for (Player q : this.server.getOnlinePlayers()) {
            if (!p.canSee(q)) continue;
            Team t = b.getEntryTeam(q.getName());
            tab.add(q.getName() + " \"" + q.getPlayerListName() + "\"" + (t == null ? "" : " (team prefix \"" + t.getPrefix() + "\")"));
        }
        String head = p.getPlayerListHeader() + "\" footer \"" + p.getPlayerListFooter();
        info("look", "tab: header \"" + head.replace("\n", "\\n") + "\"; " + String.join(", ", tab));
    }

    /** Data folder args[0] (default "run/MeltenexCore", worlds in "run"); input lines from standard input; output after each line. */
    public static void main(String[] args) throws IOException {
        ExampleHost h = new ExampleHost(new File(args.length > 0 ? args[0] : "run/MeltenexCore"));
        h.output().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !h.stopped && (line = in.readLine()) != null; ) {
            h.run(line);
            h.output().forEach(System.out::println);
        }
        if (!h.stopped) h.stop();
        h.output().forEach(System.out::println);
    }
}
