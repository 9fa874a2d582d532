/*
 * Reads the plugin's configuration into public static fields that other code reads directly, so
 * every value is shared process-wide and replaced on each load. load() works through the file
 * section by section: data storage, general switches, commands, world controls, the text files in
 * the custom_text folder, and finally the module on/off switches. updateConfig() passes true for
 * each non-hidden module's key under "modules." so those switches appear in the file.
 * getCommandCooldown reads the map filled by load(), so load() must have run first; before that
 * the map is null and the lookup throws NullPointerException.
 */
package su.meltenex.core.cfg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.cfg.JConfig;
import su.jupiter44.jcore.cmds.CommandRegister;
import su.jupiter44.jcore.utils.FileUT;
import su.jupiter44.jcore.utils.StringUT;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.data.DataType;
import su.meltenex.core.modules.EModule;

public class Config extends JConfig {

    // Data //
    public static int data_save;
    /**
     * Set from "data.storage.type"; if the name matches no DataType constant, load() falls back to
     * SQLITE and logs a warning.
     */
    public static DataType storage;
    public static String ms_login;
    public static String ms_pass;
    public static String ms_host;
    public static String ms_base;
    public static boolean data_purge;
    public static int data_purge_days;

    // General //
    public static boolean general_disable_rain;
    public static boolean GENERAL_ESSENTIALS_CONVERT;

    // Commands //
    public static int cmd_Tpa_Time;
    public static int cmd_Near_Rad;
    public static List<String> cmd_Off;
    /**
     * Maps a command name or alias from "commands.cooldowns" to its value; it is private and read
     * only through getCommandCooldown.
     */
    private static Map<String, Integer> COMMAND_COOLDOWNS;
    public static Sound cmd_Sms_Sound_Get;
    public static Sound cmd_Sms_Sound_Send;
    public static Map<String, String> COMMAND_LIST_RANK_FORMAT;
    public static Map<String, String> COMMAND_LIST_RANK_COLORS;
    public static List<String> COMMAND_LIST_FORMAT;
    /**
     * Keys are lower-cased when loaded, so lookups must use lower-case names.
     */
    public static HashMap<String, Long> cmd_Time;
    public static int cmd_Nick_Max;
    public static int cmd_Nick_Min;
    public static List<String> cmd_Nick_Black;

    // Control //
    public static boolean fly_control;
    public static List<String> fly_worlds;
    public static boolean gm_control;
    public static List<GameMode> gm_modes;
    public static boolean spawn_control;
    /**
     * Per world, maps a spawn reason to the flag set for it; worlds not loaded on the server when
     * load() runs are left out.
     */
    public static Map<World, Map<CreatureSpawnEvent.SpawnReason, Boolean>> spawn_worlds;
    public static List<String> god_worlds;

    // Custom Text //
    public static Map<String, List<String>> ctext;

    public Config(@NotNull JPlugin plugin) {
        super(plugin);
    }

    protected void updateConfig() {
        for (EModule module : EModule.values()) {
            if (!module.isHidden()) {
                cfg.addMissing("modules." + module.name(), true);
            }
        }
    }

    @Override
    public void load() {

        // Data //
        Config.data_save = cfg.getInt("data.auto-save", 15);
        String path = "data.storage.";
        // The default "sqlite" and any configured name are upper-cased to match enum constant
        // names, e.g. "mysql" becomes "MYSQL".
        String typeName = cfg.getString(path + "type", "sqlite").toUpperCase();
        try {
            Config.storage = DataType.valueOf(typeName);
        } catch (IllegalArgumentException ex) {
            Config.storage = DataType.SQLITE;
            LogUtil.send(this.plugin, "Unknown storage type: " + typeName + "! Switched to " + Config.storage.getName(), LogType.WARN);
        }
        // These four keys are read without a default value.
        Config.ms_login = cfg.getString(path + "username");
        Config.ms_pass = cfg.getString(path + "password");
        Config.ms_host = cfg.getString(path + "host");
        Config.ms_base = cfg.getString(path + "database");
        path = "data.purge.";
        Config.data_purge = cfg.getBoolean(path + "enabled");
        Config.data_purge_days = cfg.getInt(path + "days", 60);

        // General //
        Config.general_disable_rain = cfg.getBoolean("general.disable-rain");
        Config.GENERAL_ESSENTIALS_CONVERT = cfg.getBoolean("general.essentials-convert");

        // Commands //
        path = "commands.";
        Config.cmd_Tpa_Time = cfg.getInt(path + "tpa-time");
        Config.cmd_Near_Rad = cfg.getInt(path + "near-radius");
        Config.cmd_Off = cfg.getStringList(path + "disabled");

        // Cooldowns //
        COMMAND_COOLDOWNS = new HashMap<>();
        // Each key under "commands.cooldowns" is stored as written, without changing its case.
        for (String cmd : this.cfg.getSection(path + "cooldowns")) {
            COMMAND_COOLDOWNS.put(cmd, this.cfg.getInt(path + "cooldowns." + cmd));
        }

        // Names are upper-cased, so "entity_player_levelup" is accepted; an unknown name makes
        // Sound.valueOf throw IllegalArgumentException, which is not caught, so load() stops here.
        Config.cmd_Sms_Sound_Get = Sound.valueOf(cfg.getString(path + "sms.sounds.get").toUpperCase());
        Config.cmd_Sms_Sound_Send = Sound.valueOf(cfg.getString(path + "sms.sounds.send").toUpperCase());

        Config.COMMAND_LIST_RANK_FORMAT = new HashMap<>();
        // The loop reassigns path, so it no longer holds "commands."; every later read in load()
        // uses a full literal path.
        for (String s : cfg.getSection(path + "list.rank-format")) {
            path = "commands.list.rank-format." + s;
            // '&' colour codes are turned into section-sign codes, e.g. "&a" becomes the green
            // colour code.
            String format = ChatColor.translateAlternateColorCodes('&', cfg.getString(path));
            Config.COMMAND_LIST_RANK_FORMAT.put(s, format);
        }

        Config.COMMAND_LIST_RANK_COLORS = new HashMap<>();
        for (String s : cfg.getSection("commands.list.rank-color")) {
            path = "commands.list.rank-color." + s;
            String color = ChatColor.translateAlternateColorCodes('&', cfg.getString(path));
            Config.COMMAND_LIST_RANK_COLORS.put(s, color);
        }

        Config.COMMAND_LIST_FORMAT = StringUT.color(cfg.getStringList("commands.list.format"));

        // -- Time -- //
        Config.cmd_Time = new HashMap<>();
        // If the section is absent the map stays empty; keys are lower-cased, e.g. "Day" is stored
        // as "day".
        if (cfg.contains("commands.time")) for (String s : cfg.getSection("commands.time")) {
            long l = cfg.getLong("commands.time." + s);
            Config.cmd_Time.put(s.toLowerCase(), l);
        }

        // -- Nick -- //
        Config.cmd_Nick_Max = cfg.getInt("commands.nick.max-lenght");
        Config.cmd_Nick_Min = cfg.getInt("commands.nick.min-lenght");
        Config.cmd_Nick_Black = cfg.getStringList("commands.nick.black-list");

        // Control //
        Config.fly_control = cfg.getBoolean("control.fly.enabled", true);
        // The names are copied into a new list, so this field is not the list returned by the
        // config.
        Config.fly_worlds = new ArrayList<>();
        for (String s : cfg.getStringList("control.fly.worlds")) {
            Config.fly_worlds.add(s);
        }
        Config.gm_control = cfg.getBoolean("control.gamemode.enabled");
        Config.gm_modes = new ArrayList<>();
        // Names are matched exactly, without changing case; a name that is not a GameMode
        // constant, such as "creative", is skipped silently.
        for (String s : cfg.getStringList("control.gamemode.disallow")) {
            try {
                GameMode gm = GameMode.valueOf(s);
                Config.gm_modes.add(gm);
            } catch (IllegalArgumentException ignored) {
            }
        }

        Config.spawn_control = cfg.getBoolean("control.spawning.enabled");
        Config.spawn_worlds = new HashMap<>();
        for (String worldName : cfg.getSection("control.spawning.worlds")) {
            Map<CreatureSpawnEvent.SpawnReason, Boolean> map = new HashMap<>();
            String path2 = "control.spawning.worlds." + worldName;
            World w = this.plugin.getServer().getWorld(worldName);
            // A world that is not loaded is skipped, together with all of its reasons.
            if (w == null) continue;

            for (String reason : cfg.getSection(path2)) {
                // Reason names must match SpawnReason constants exactly; an unknown name throws
                // and is not caught here, which aborts the rest of load().
                CreatureSpawnEvent.SpawnReason sr = CreatureSpawnEvent.SpawnReason.valueOf(reason);
                boolean b = cfg.getBoolean(path2 + "." + reason);
                map.put(sr, b);
            }
            Config.spawn_worlds.put(w, map);
        }

        Config.god_worlds = cfg.getStringList("control.god-mode.worlds");

        // Custom Text //
        Config.ctext = new HashMap<>();
        // The key is the file name with every ".txt" and space removed, then lower-cased; for
        // example "Server Rules.txt" becomes "serverrules". If reading fails partway, the stack
        // trace is printed and the lines read so far are still stored.
        for (String fileName : FileUT.getFilesFolder(this.plugin.getDataFolder() + "/custom_text/")) {
            File f = new File(this.plugin.getDataFolder() + "/custom_text/", fileName);
            if (!f.exists()) continue;

            List<String> text = new ArrayList<>();

            // Loading //
            String key = fileName.replace(".txt", "").replace(" ", "");
            try {
                // try-with-resources closes the reader even when readLine throws.
                try (BufferedReader br = new BufferedReader(new FileReader(f.getPath()))) {
                    String sCurrentLine;
                    while ((sCurrentLine = br.readLine()) != null) {
                        text.add(ChatColor.translateAlternateColorCodes('&', sCurrentLine));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Config.ctext.put(key.toLowerCase(), text);
        }

        // Modules //
        EModule module;
        // Names are matched case-insensitively through toUpperCase; unknown names are logged and
        // skipped, and modules that are not listed under "modules" are not changed by this loop.
        for (String name : cfg.getSection("modules")) {
            try {
                module = EModule.valueOf(name.toUpperCase());
            }
            catch (IllegalArgumentException ex) {
                LogUtil.send(this.plugin, "Unknown module: '" + name + "'!", LogType.WARN);
                continue;
            }

            boolean b = cfg.getBoolean("modules." + name);
            module.setEnabled(b);
        }
    }


    /**
     * Tries each alias returned by CommandRegister.getAliases in order and returns the first one
     * that has a cooldown, or 0 when none does; e.g. if "msg" is set to 5 and is among the aliases
     * returned for cmd, the result is 5.
     */
    public static int getCommandCooldown(@NotNull String cmd) {
        for (String alias : CommandRegister.getAliases(cmd)) {
            if (COMMAND_COOLDOWNS.containsKey(alias)) {
                return COMMAND_COOLDOWNS.get(alias);
            }
        }
        return 0;
    }
}
