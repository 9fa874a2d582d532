/*
 * Manages warps. setup reads the module config into a world blacklist, per-rank warp limits and
 * description limits, and builds three GUIs if they are enabled. It then loads each warp file from
 * the warps folder into two id-sorted maps, split by the admin flag, builds the editor and
 * registers the warp commands. Lookups lower-case the id and search the player map, then the admin
 * map. The inner Warp class holds each warp's data, saves itself through LoadableItem, checks
 * permission and cost, and teleports. setup must run before any other method, because the maps and
 * sets are created there; shutdown nulls them again.
 */
package su.meltenex.core.modules.warps;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.gui.editor.JIcon;
import su.jupiter44.jcore.hooks.Hooks;
import su.jupiter44.jcore.hooks.external.VaultHook;
import su.jupiter44.jcore.manager.LoadableItem;
import su.jupiter44.jcore.utils.ClickText;
import su.jupiter44.jcore.utils.StringUT;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.warps.cmds.DelwarpCmd;
import su.meltenex.core.modules.warps.cmds.SetwarpCmd;
import su.meltenex.core.modules.warps.cmds.SetwarpdescCmd;
import su.meltenex.core.modules.warps.cmds.SetwarpiconCmd;
import su.meltenex.core.modules.warps.cmds.SetwarpnameCmd;
import su.meltenex.core.modules.warps.cmds.SetwarpwelcomeCmd;
import su.meltenex.core.modules.warps.cmds.WarpCmd;
import su.meltenex.core.modules.warps.editor.WarpEditorHandler;
import su.meltenex.core.modules.warps.editor.WarpEditorList;
import su.meltenex.core.modules.warps.editor.WarpEditorWarp;
import su.meltenex.core.utils.TeleportUT;

public class WarpManager extends QModule {

	private Set<String> black_worlds;			// Блек-лист миров для создания варпов с помощью /setwarp
	/**
	 * Keys are rank names lower-cased when read; values are the number of warps a rank may own, as
	 * returned by getAllowedPlayerWarps.
	 */
	private Map<String, Integer> warp_limits;	// Кол-во варпов для определенной привилегии.

	// Warp GUIs
	private WarpsMainGUI guiMain;
	/**
	 * Built with the admin flag false, so it lists player warps; like guiMain and guiServer it
	 * stays null unless general.use-gui is true.
	 */
	private WarpsListGUI guiUser;
	private WarpsListGUI guiServer;

	/**
	 * The false key holds player warps and the true key holds admin warps. Each inner map is a
	 * TreeMap keyed by warp id, so getWarps(boolean) yields warps in id order.
	 */
	private Map<Boolean, Map<String, Warp>> warps;

	/**
	 * Read from editor.description.line-length with a default of 50; desc_lines below defaults to
	 * 5 lines.
	 */
	public int desc_length;
	public int desc_lines;

	private WarpEditorHandler editor;

	public WarpManager(SunLight plugin) {
		super(plugin);
	}

	@NotNull
	public EModule type() {
		return EModule.WARPS;
	}

	@NotNull
	public String name() {
		return "Warps";
	}

	@NotNull
	public String version() {
		return "2.0.0";
	}

	public void updateCfg() {

	}

	public void setup() {
		// Editor files are extracted first so that editor_list.yml exists when it is read below.
		plugin.getCM().extractFullPath(this.getFullPath() + "/editor/");

		// Configuration
		this.setupCfg();

		// Warps
		this.loadWarps();

		// Warp Editor
		File fEditor = new File(this.getFullPath() + "/editor/editor_list.yml");
		// The editor is built only after loadWarps, once the warp maps are filled.
		WarpEditorList eMain = new WarpEditorList(plugin, new JYML(fEditor), this);
		this.editor = new WarpEditorHandler(plugin, eMain, this);

		// Register Commands
		plugin.getSunCommander().register(new WarpCmd(plugin, this));
		plugin.getSunCommander().register(new SetwarpCmd(plugin, this));
		plugin.getSunCommander().register(new DelwarpCmd(plugin, this));
		plugin.getSunCommander().register(new SetwarpdescCmd(plugin, this));
		plugin.getSunCommander().register(new SetwarpiconCmd(plugin, this));
		plugin.getSunCommander().register(new SetwarpnameCmd(plugin, this));
		plugin.getSunCommander().register(new SetwarpwelcomeCmd(plugin, this));
	}

	private void setupCfg() {
		JYML cfg = this.getJYML();

		this.black_worlds = new HashSet<>(cfg.getStringList("general.world-blacklist"));
		this.warp_limits = new HashMap<>();
		// Each child key becomes a lower-cased limit entry; for example, a key VIP with value 3 is
		// stored as vip -> 3.
		for (String rank : cfg.getSection("general.warps-by-rank")) {
			this.warp_limits.put(rank.toLowerCase(), cfg.getInt("general.warps-by-rank." + rank));
		}
		this.desc_length = cfg.getInt("editor.description.line-length", 50);
		this.desc_lines = cfg.getInt("editor.description.max-lines", 5);

		// Without the GUIs the open methods fall back: openWarpsGUI prints a chat list, and
		// openPlayerWarps and openServerWarps do nothing.
		if (cfg.getBoolean("general.use-gui")) {
			this.guiMain = new WarpsMainGUI(plugin, cfg, "gui.main.", this);
			this.guiUser = new WarpsListGUI(plugin, cfg, "gui.player-warps.", this, false);
			this.guiServer = new WarpsListGUI(plugin, cfg, "gui.server-warps.", this, true);
		}
	}

	private void loadWarps() {
		this.warps = new HashMap<>();

		Map<String, Warp> mapUser = new TreeMap<>();
		Map<String, Warp> mapAdmin = new TreeMap<>();

		// A file that throws while loading, such as one with no location or an empty owner, is
		// logged and skipped, so the remaining warps still load.
		for (JYML cfg : JYML.getFilesFolder(this.getFullPath() + "/warps/")) {
			try {
				Warp w = new Warp(plugin, cfg);
				if (w.isAdmin()) {
					mapAdmin.put(w.getId(), w);
				}
				else {
					mapUser.put(w.getId(), w);
				}
			}
			catch (Exception ex) {
				LogUtil.send(plugin, "Unable to load warp: &f" + cfg.getFile().getName(), LogType.ERROR);
				ex.printStackTrace();
			}
		}
		// Both keys are always put, even with empty maps, so warps.get(false) and warps.get(true)
		// are non-null until shutdown.
		this.warps.put(false, mapUser);
		this.warps.put(true, mapAdmin);

		LogUtil.send("&7> &fPlayer Warps Loaded: &a" + mapUser.size());
		LogUtil.send("&7> &fAdmin Warps Loaded: &a" + mapAdmin.size());
	}

	public void shutdown() {
		this.black_worlds.clear();
		this.black_worlds = null;

		// Each warp's own editor is closed before the maps are dropped.
		for (Warp w : this.getWarps()) w.clear();
		this.warps.clear();
		this.warps = null;

		this.warp_limits.clear();
		this.warp_limits = null;

		if (this.editor != null) {
			this.editor.shutdown();
			this.editor = null;
		}
		if (this.guiMain != null) {
			this.guiMain.shutdown();
			this.guiMain = null;
		}
		if (this.guiUser != null) {
			this.guiUser.shutdown();
			this.guiUser = null;
		}
		if (this.guiServer != null) {
			this.guiServer.shutdown();
			this.guiServer = null;
		}
	}

	@NotNull
	public WarpEditorHandler getEditor() {
		return this.editor;
	}

	/**
	 * The file is written first. The id is then removed from both maps and re-added under the
	 * warp's current admin flag, so a warp whose flag changed moves maps and no id sits in both.
	 */
	public void save(@NotNull Warp w) {
		w.save();

		this.warps.get(false).remove(w.getId());
		this.warps.get(true).remove(w.getId());
		this.warps.get(w.isAdmin()).put(w.getId(), w);
	}

	/**
	 * Removes the warp only from the map for its current flag; save keeps each warp in that map.
	 */
	public void delete(@NotNull Warp w) {
		w.clear();
		w.getFile().delete();

		this.warps.get(w.isAdmin()).remove(w.getId());
	}

	/**
	 * Returns true when a warp is created or moved, and false after sending an error message.
	 * core.admin holders skip the world blacklist.
	 */
	public boolean create(@NotNull Player p, @NotNull String id) {
		if (!p.hasPermission("core.admin")) {
			String world = p.getWorld().getName();
			if (this.black_worlds.contains(world)) {
				plugin.lang().Command_Warps_Error_World.send(p, true);
				return false;
			}
		}
		// Ids are stored lower-cased, so "Spawn" and "spawn" name the same warp.
		id = id.toLowerCase();
		Warp w = this.getWarpById(id);
		if (w != null) {
			// Only the owner, compared by name without case, may overwrite an existing id; doing
			// so moves the warp to the player's current location.
			if (!w.isOwner(p)) {
				plugin.lang().Command_Warps_Error_Exists.send(p, true);
				return false;
			}
			w.setLocation(p.getLocation());
			this.save(w);
			return true;
		}

		// A new warp takes the default name, icon and welcome message, and is admin if the creator
		// holds core.admin.
		this.save(new Warp(plugin, id, p));
		return true;
	}

	public boolean isExists(@NotNull String id) {
		if (this.getWarpById(id) != null) {
			return true;
		}
		return false;
	}

	public void openPlayerWarps(@NotNull Player p) {
		if (this.guiUser != null) {
			this.guiUser.open(p, 1);
		}
	}

	public void openServerWarps(@NotNull Player p) {
		if (this.guiServer != null) {
			this.guiServer.open(p, 1);
		}
	}

	/**
	 * With no main GUI, each line of the list format is checked. A line containing %warp% is sent
	 * once per warp as clickable text with teleport and editor buttons; other lines are sent
	 * unchanged.
	 */
	public void openWarpsGUI(Player p) {
		if (this.guiMain == null) {
			// Uses the permission-filtered ids, so a player who may use no warp gets the
			// empty-list message, while the loop below goes over every warp.
			if (this.getWarpIdsFor(p).isEmpty()) {
				plugin.lang().Command_Warps_List_Empty.send(p, true);
				return;
			}

			for (String s : plugin.lang().Command_Warps_List_Format.asList()) {
				if (s.contains("%warp%")) {
					for (Warp w : this.getWarps()) {
						ClickText ct = new ClickText(s.replace("%id%", w.getId()));
						ct.createPlaceholder("%warp%", w.getName()).showItem(w.getIcon(p));
						ct.createPlaceholder("%button_tp%", plugin.lang().Command_Warps_Button_Tp_Name.getMsg()).hint(
							plugin.lang().Command_Warps_Button_Tp_Hint.replace("%warp%", w.getName()).replace("%id%", w.getId()).asList()
						).execCmd("/warp " + w.getId());
						if (p.hasPermission("core.cmd.warp.editor")) {
							ct.createPlaceholder("%button_edit%", plugin.lang().Command_Warps_Button_Edit_Name.getMsg()).hint(
								plugin.lang().Command_Warps_Button_Edit_Hint.replace("%warp%", w.getName()).replace("%id%", w.getId()).asList()
							).execCmd("/warp editor " + w.getId());
						}
						else {
							// Players without core.cmd.warp.editor see the edit token replaced by
							// nothing.
							ct.createPlaceholder("%button_edit%", "");
						}
						ct.send(p);
					}
				} else p.sendMessage(s);
			}
			return;
		}
		this.guiMain.open(p, 1);
	}

	/**
	 * Returns -1 for core.admin holders. Otherwise it returns the limit set for the player's
	 * permission group, or 0 if there is no group or none is configured; for example, group vip
	 * with vip: 3 gives 3.
	 */
	public int getAllowedPlayerWarps(@NotNull Player p) {
		if (p.hasPermission("core.admin")) {
			return -1;
		}
		String group = Hooks.getPermGroup(p);
		if (!group.isEmpty() && this.warp_limits.containsKey(group)) {
			return this.warp_limits.get(group);
		}
		return 0;
	}

	/**
	 * Counts warps in both maps whose owner name matches the player's name, ignoring case.
	 */
	public int getHavePlayerWarps(@NotNull Player p) {
		int count = 0;
		for (Warp w : this.getWarps()) {
			if (w.isOwner(p)) {
				count++;
			}
		}
		return count;
	}

	@NotNull
	public Collection<Warp> getWarps(boolean admin) {
		if (this.warps.containsKey(admin)) {
			return this.warps.get(admin).values();
		}
		return Collections.emptySet();
	}

	@NotNull
	public Set<Warp> getWarps() {
		// Merging into a HashSet loses the id order that each TreeMap keeps.
		Set<Warp> set = new HashSet<>();
		set.addAll(this.getWarps(false));
		set.addAll(this.getWarps(true));
		return set;
	}

	@NotNull
	public List<String> getWarpIds(boolean admin) {
		List<String> list = new ArrayList<>();
		for (Warp w : this.getWarps(admin)) {
			list.add(w.getId());
		}
		return list;
	}

	@NotNull
	public List<String> getWarpIds() {
		List<String> list = new ArrayList<>();
		for (Warp w : this.getWarps()) {
			list.add(w.getId());
		}
		return list;
	}

	@NotNull
	public List<String> getWarpIdsFor(@NotNull Player p) {
		// core.admin holders get every id, with no per-warp permission checks.
		if (p.hasPermission("core.admin")) {
			return this.getWarpIds();
		}

		List<String> list = new ArrayList<>();
		for (Warp w : this.getWarps()) {
			if (w.hasPermission(p)) {
				list.add(w.getId());
			}
		}
		return list;
	}

	@NotNull
	public List<String> getWarpIdsOf(@NotNull Player p) {
		List<String> list = new ArrayList<>();
		for (Warp w : this.getWarps()) {
			if (w.isOwner(p)) {
				list.add(w.getId());
			}
		}
		return list;
	}

	@Nullable
	public Warp getWarpById(@NotNull String id) {
		// The player map is searched first; because save keeps each id in only one map, the order
		// does not change the result.
		id = id.toLowerCase();

		Warp w = this.warps.get(false).get(id);
		if (w == null) {
			w = this.warps.get(true).get(id);
		}
		return w;
	}

	/**
	 * An inner class, so each warp reaches the manager's plugin, folders and paths.
	 */
	public class Warp extends LoadableItem {

		private boolean isAdmin;
		private String name;
		private boolean perm;
		private double cost;
		private String owner;
		private String msg;
		private ItemStack icon;
		private Location loc;

		private WarpEditorWarp editor_main;

		public Warp(SunLight plugin, String id, Player creator) {
			this(plugin, id, creator.getName(), creator.getLocation(), creator.hasPermission("core.admin"));
		}

		public Warp(SunLight plugin, String id, String creator, Location loc, boolean admin) {
			// The warp's file is kept under the module's warps folder and is named by the id.
			super(plugin, id, WarpManager.this.getFolder() + "/warps/");

			this.setAdmin(admin);
			// The default name is the id with a colour prefix, coloured by setName. The compass
			// icon below copies that coloured name.
			this.setName("&6" + id);
			this.setPerm(false);
			this.setCost(0D);
			this.setOwner(creator);
			this.setWelcomeMsg("&aWelcome, &e%player%&a!");
			this.setLocation(loc);

			JIcon jicon = new JIcon(Material.COMPASS);
			jicon.setName(this.getName());
			this.setIcon(jicon.build());
		}

		/**
		 * Throws IllegalArgumentException if the location is missing or the owner is empty;
		 * loadWarps catches it.
		 */
		public Warp(SunLight plugin, @NotNull JYML cfg) {
			super(plugin, cfg);
			String path = "gui.";

			Location loc = cfg.getLocation("location");
			if (loc == null) {
				throw new IllegalArgumentException("Null warp location: " + this.id);
			}

			this.setOwner(cfg.getString("owner", ""));
			if (this.getOwner().isEmpty()) {
				throw new IllegalArgumentException("Null warp owner: " + this.id);
			}

			this.setAdmin(cfg.getBoolean("admin"));
			this.setName(cfg.getString("name", ""));
			this.setPerm(cfg.getBoolean("permission"));
			this.setCost(cfg.getDouble("tp-cost"));
			this.setWelcomeMsg(cfg.getString("welcome-msg", ""));
			// The icon is read from the gui section that save writes back with saveItemToSection.
			this.setIcon(cfg.getItemFromSection(path));
			this.setLocation(loc);
		}

		@Override
		protected void save(JYML cfg) {
			cfg.set("admin", this.isAdmin());
			cfg.set("name", this.getName());
			cfg.set("permission", this.isPerm());
			cfg.set("tp-cost", this.getCost());
			cfg.set("owner", this.getOwner());
			cfg.set("welcome-msg", this.getWelcomeMsg());
			cfg.saveItemToSection("gui", this.getIcon());
			cfg.setLocation("location", this.getLocation());
		}

		/**
		 * Closes this warp's editor if one was opened; getEditorMain builds a new one when it is
		 * next needed.
		 */
		public void clear() {
			if (this.editor_main != null) {
				this.editor_main.shutdown();
				this.editor_main = null;
			}
		}

		public boolean isAdmin() {
			return this.isAdmin;
		}

		public void setAdmin(boolean isAdmin) {
			this.isAdmin = isAdmin;
		}

		@NotNull
		public String getName() {
			return this.name;
		}

		public void setName(@NotNull String name) {
			this.name = StringUT.color(name);
		}

		public boolean isPerm() {
			return this.perm;
		}

		public void setPerm(boolean perm) {
			this.perm = perm;
		}

		public double getCost() {
			return this.cost;
		}

		public void setCost(double cost) {
			this.cost = cost;
		}

		@NotNull
		public String getOwner() {
			return this.owner;
		}

		public void setOwner(@NotNull String owner) {
			this.owner = owner;
		}

		@NotNull
		public String getWelcomeMsg() {
			return this.msg;
		}

		public void setWelcomeMsg(@NotNull String msg) {
			this.msg = StringUT.color(msg);
		}

		/**
		 * Returns a copy, so changing the result does not change the stored icon; setIcon copies
		 * its input for the same reason.
		 */
		public ItemStack getIcon() {
			return new ItemStack(this.icon);
		}

		public void setIcon(ItemStack icon) {
			this.icon = new ItemStack(icon);
		}

		public Location getLocation() {
			return this.loc;
		}

		public void setLocation(Location loc) {
			this.loc = loc;
		}

		@NotNull
		public WarpEditorWarp getEditorMain() {
			// Built on first use from the shared editor_warp.yml, with one editor instance for
			// each warp.
			if (this.editor_main == null) {
				File f = new File(WarpManager.this.getFullPath() + "/editor/editor_warp.yml");
				this.editor_main = new WarpEditorWarp(WarpManager.this.plugin, new JYML(f), this, WarpManager.this);
			}
			return this.editor_main;
		}

		public boolean isOwner(@NotNull Player p) {
			return this.getOwner().equalsIgnoreCase(p.getName());
		}

		public boolean hasPermission(@NotNull Player p) {
			// A warp without the permission flag is open to all. A restricted warp admits its
			// owner, holders of core.warp.<id>, or holders of core.warp.*.
			if (!this.isPerm() || this.isOwner(p)) {
				return true;
			}
			else if (p.hasPermission("core.warp." + this.id) || p.hasPermission("core.warp.*")) {
				return true;
			}
			return false;
		}

		public void teleport(@NotNull Player p, boolean force) {
			SunLight plugin = WarpManager.this.plugin;
			if (!this.hasPermission(p)) {
				plugin.lang().Command_Warps_Error_NoPerm.send(p, true);
				return;
			}
			Location loc = this.getLocation();
			if (loc == null) {
				plugin.lang().Command_Warps_Error_Invalid.replace("%id%", this.id).send(p, true);
				return;
			}
			// The warp counts as unsafe only if both the block at the location and the block below
			// it are not solid. Everyone gets the warning, but core.admin holders are still
			// teleported.
			if (!loc.getBlock().getType().isSolid()) {
				Location loc2 = loc.clone().add(0, -1, 0);
				if (!loc2.getBlock().getType().isSolid()) {
					plugin.lang().Command_Warps_Error_Unsafe.send(p, true);
					if (!p.hasPermission("core.admin")) {
						return;
					}
				}
			}
			double cost = this.getCost();
			VaultHook vh = plugin.getVault();
			// A fee is charged only if the teleport is not forced, the cost is above 0, Vault is
			// hooked and enabled, and the player lacks the cost bypass. Example: with cost 100 and
			// balance 40, the player gets the no-money message with 100.0 and 40.0 and is not
			// moved.
			if (!force && cost > 0D && vh != null && vh.isEnabled() && !p.hasPermission("core.bypass.warp.cost")) {
				double bal = vh.getBalance(p);
				if (bal < cost) {
					plugin.lang().Command_Warps_Error_NoMoney.replace("%cost%", String.valueOf(cost)).replace("%money%", String.valueOf(bal)).send(p, true);
					return;
				}
				vh.take(p, cost);
			}
			plugin.lang().Command_Warps_Move_Self.replace("%id%", this.id).replace("%warp%", this.getName()).send(p, true);
			TeleportUT.teleport(p, loc);

			String msg = this.getWelcomeMsg();
			if (!msg.isEmpty()) {
				// PlaceholderAPI placeholders are filled only if that plugin is present; %player%
				// is replaced afterwards in every case.
				if (Hooks.hasPlugin("PlaceholderAPI")) {
					msg = PlaceholderAPI.setPlaceholders(p, msg);
				}
				p.sendMessage(msg.replace("%player%", p.getName()));
			}
		}

		/**
		 * Repeats teleport's permission and balance checks without charging anything or checking
		 * location safety; if Vault is missing or disabled, cost does not block access.
		 */
		public boolean hasAccess(@NotNull Player p) {
			if (!this.hasPermission(p)) {
				return false;
			}
			double cost = this.getCost();
			if (cost > 0D && !p.hasPermission("core.bypass.warp.cost")) {
				VaultHook vh = plugin.getVault();
				if (vh != null && vh.isEnabled()) {
					double bal = vh.getBalance(p);
					if (bal < cost) {
						return false;
					}
				}
			}
			return true;
		}

		/**
		 * Returns a copy of the icon with the warp's name as display name and every item flag
		 * added. If the item has no meta, the plain copy is returned.
		 */
		@NotNull
		public ItemStack getIcon(@NotNull Player p) {
			ItemStack icon = this.getIcon();
			ItemMeta meta = icon.getItemMeta();
			if (meta == null) return icon;

			meta.setDisplayName(this.getName());
			meta.addItemFlags(ItemFlag.values());

			icon.setItemMeta(meta);

			return icon;
		}
	}
}
