/*
 * Holds one player's data in two groups: fields passed to the full constructor for storage, and
 * fields that live only in memory such as AFK, god mode, vanish, back location, teleport requests
 * and the last private-message sender. The collection getters return the live maps, set and list,
 * so other classes, like the cooldown handler in UserManager, change a user by editing them
 * directly. Ignore entries are always lower-cased on add, remove and lookup, which makes them
 * case-insensitive.
 */
package su.meltenex.core.manager.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.utils.JUtils;
import su.meltenex.core.SunLight;
import su.meltenex.core.cfg.Lang;
import su.meltenex.core.modules.homes.HomeManager;

/**
 * A player's stored data (the columns of the users table) and the state kept only while the server
 * runs: AFK, god mode, vanish, back location, teleport requests and the last private message.
 */
public class SunUser {

    /**
     * The UUID as a string, the same form UserManager uses as its cache key.
     */
    private String uuid;
    private String name;
    /**
     * Last login as epoch milliseconds, taken from System.currentTimeMillis.
     */
    private long login;
    private String ip;
    /**
     * Null for a new player; when loaded it may hold the text "null", which UserManager treats as
     * no nick.
     */
    private String nick;
    private double balance;
    private Map<String, HomeManager.SunHome> homes;
    private Map<String, Long> kitCooldowns;
    /**
     * Command label to cooldown end time in epoch milliseconds, filled by UserManager.
     */
    private Map<String, Long> cmdCooldowns;
    /**
     * New players start with this on, so they accept teleport requests until they toggle it.
     */
    private boolean tpAllow;
    private boolean socialSpy;
    private Set<String> ignore;
    private boolean noPhantom;
    private boolean chestSort;
    private boolean chairs;

    /**
     * These fields are not constructor parameters, so each loaded user starts with them unset,
     * false, zero or null.
     */
    private boolean afk;
    private long afkTime;
    private boolean god;
    private boolean vanished;
    private Location back;
    private List<TPRequest> tpRequests;
    private String lastPMSender;

    /**
     * Null collections from storage are replaced with empty ones, so the getters never return
     * null.
     */
    public SunUser(String uuid, String name, long login, String ip, String nick, double balance,
            Map<String, HomeManager.SunHome> homes, Map<String, Long> kitCooldowns, Map<String, Long> cmdCooldowns,
            boolean tpAllow, boolean socialSpy, Set<String> ignore, boolean noPhantom, boolean chestSort, boolean chairs) {
        this.uuid = uuid;
        this.name = name;
        this.login = login;
        this.ip = ip;
        this.nick = nick;
        this.balance = balance;
        // Stored JSON may be null, so missing collections start empty.
        this.homes = homes != null ? homes : new HashMap<>();
        // Null home entries are dropped here, so code reading the homes map sees no null values.
        this.homes.values().removeIf(h -> h == null);
        this.kitCooldowns = kitCooldowns != null ? kitCooldowns : new HashMap<>();
        this.cmdCooldowns = cmdCooldowns != null ? cmdCooldowns : new HashMap<>();
        this.tpAllow = tpAllow;
        this.socialSpy = socialSpy;
        this.ignore = ignore != null ? ignore : new HashSet<>();
        this.noPhantom = noPhantom;
        this.chestSort = chestSort;
        this.chairs = chairs;
        this.tpRequests = new ArrayList<>();
    }

    /**
     * A new user of a player who has never joined: start balance from the economy settings.
     */
    public SunUser(@NotNull Player p, double balance) {
        // A never-seen player gets the current time, their address, no nick, no homes or
        // cooldowns, teleport requests allowed and every other flag off.
        this(p.getUniqueId().toString(), p.getName(), System.currentTimeMillis(), p.getAddress().getAddress().getHostAddress(),
                null, balance, null, null, null, true, false, null, false, false, false);
    }

    /**
     * Resolved by the stored name, not the UUID, which is why UserManager refreshes the name on
     * each join; null when no online player has that name.
     */
    @Nullable
    public Player getPlayer() {
        return Bukkit.getServer().getPlayer(this.name);
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastLogin() {
        return this.login;
    }

    public void setLastLogin(long login) {
        this.login = login;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCustomNick() {
        return this.nick;
    }

    public void setCustomNick(String nick) {
        this.nick = nick;
    }

    public double getBalance() {
        return this.balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * The live map is returned, so edits to it change this user directly.
     */
    @NotNull
    public Map<String, HomeManager.SunHome> getHomes() {
        return this.homes;
    }

    @NotNull
    public Map<String, Long> getKitCooldowns() {
        return this.kitCooldowns;
    }

    @NotNull
    public Map<String, Long> getCommandCooldowns() {
        return this.cmdCooldowns;
    }

    public boolean isTeleportAllowed() {
        return this.tpAllow;
    }

    public void setTeleportAllowed(boolean tpAllow) {
        this.tpAllow = tpAllow;
    }

    public boolean isSocialSpying() {
        return this.socialSpy;
    }

    public void setSocialSpy(boolean socialSpy) {
        this.socialSpy = socialSpy;
    }

    /**
     * Lower-case names of the players this user ignores.
     */
    @NotNull
    public Set<String> getIgnoreList() {
        return this.ignore;
    }

    public boolean isIgnoring(@NotNull String name) {
        return this.ignore.contains(name.toLowerCase());
    }

    /**
     * Returns the Set result: false when the name was already present, or when removing it finds
     * it absent.
     */
    public boolean addIgnoringUser(@NotNull Player p) {
        return this.ignore.add(p.getName().toLowerCase());
    }

    public boolean removeIgnoringUser(@NotNull Player p) {
        return this.ignore.remove(p.getName().toLowerCase());
    }

    public boolean isPhantomIgnored() {
        return this.noPhantom;
    }

    public void setPhantomIgnored(boolean noPhantom) {
        this.noPhantom = noPhantom;
    }

    public boolean isChestSorting() {
        return this.chestSort;
    }

    public boolean isChairs() {
        return this.chairs;
    }

    public boolean isAfk() {
        return this.afk;
    }

    public void setAfk(boolean afk) {
        this.afk = afk;
    }

    /**
     * Milliseconds this user has stood still.
     */
    public long getAfkTime() {
        return this.afkTime;
    }

    public void setAfkTime(long afkTime) {
        this.afkTime = afkTime;
    }

    /**
     * Only sets the flag and broadcasts; afkTime is left as it is.
     */
    public void enterAfk() {
        this.afk = true;
        Bukkit.getServer().broadcastMessage(Lang.Afk_Enter.replace("%player%", this.name).getMsg());
    }

    /**
     * The broadcast formats the current afkTime before it is reset to 0, so the order of these
     * lines matters.
     */
    public void exitAfk() {
        this.afk = false;
        Bukkit.getServer().broadcastMessage(Lang.Afk_Exit.replace("%player%", this.name)
                .replace("%time%", JUtils.getTime(SunLight.getInstance(), this.afkTime)).getMsg());
        this.afkTime = 0;
    }

    public boolean isGodMode() {
        return this.god;
    }

    public void setGodMode(boolean god) {
        this.god = god;
    }

    public boolean isVanished() {
        return this.vanished;
    }

    public void setVanished(boolean vanished) {
        this.vanished = vanished;
    }

    @Nullable
    public Location getBackLocation() {
        return this.back;
    }

    public void setBackLocation(@Nullable Location back) {
        this.back = back;
    }

    @NotNull
    public List<TPRequest> getTeleportRequests() {
        return this.tpRequests;
    }

    /**
     * The latest request, or null when there is none.
     */
    @Nullable
    public TPRequest getTeleportRequest() {
        return this.tpRequests.isEmpty() ? null : this.tpRequests.get(this.tpRequests.size() - 1);
    }

    /**
     * Returns the oldest request whose sender name matches ignoring case; expiry is not checked
     * here.
     */
    @Nullable
    public TPRequest getTeleportRequest(@NotNull String sender) {
        for (TPRequest t : this.tpRequests) {
            if (t.getSender().equalsIgnoreCase(sender)) return t;
        }
        return null;
    }

    @Nullable
    public String getLastChatPMSender() {
        return this.lastPMSender;
    }

    public void setLastChatPMSender(@Nullable String lastPMSender) {
        this.lastPMSender = lastPMSender;
    }
}
