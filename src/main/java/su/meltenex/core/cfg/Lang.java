/*
 * Each text lives in a public static Msg field with a built-in default, and setup() reads or fills
 * the key named after each field in lang.yml. A field's Msg is one shared object that is updated
 * in place, so text loaded from the file shows up for every caller at once. Callers take a field,
 * fill its placeholders through replace(), which returns a fresh Msg, and then send it. send()
 * splits on "\n", so each line goes out as its own chat message. getBool() and getOnOff() map
 * booleans onto the Yes/No and On/Off entries.
 */
package su.meltenex.core.cfg;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;

/**
 * Every message of the plugin with its default text. The messages are static, so they are reached
 * both as Lang.X and as plugin.lang().X; setup() writes missing ones to lang.yml in the data folder
 * and takes the text of the others from there.
 */
public class Lang {

    /**
     * Used only by setup() to find the data folder that holds lang.yml.
     */
    private SunLight plugin;

    public Lang(@NotNull SunLight plugin) {
        this.plugin = plugin;
    }

    /**
     * Uses reflection over Lang.class.getFields(), so only public fields count, and only those
     * whose declared type is exactly Msg; each field's name is its key in lang.yml. A key stored
     * as a list is joined with "\n" into one text. A plain string replaces the text as it is. A
     * missing key gets the current text written back, as a list when the text spans lines.
     */
    public void setup() {
        JYML cfg = new JYML(new File(this.plugin.getDataFolder(), "lang.yml"));
        for (Field f : Lang.class.getFields()) {
            if (f.getType() != Msg.class) continue;
            try {
                // f.get(null) works because every message field is static; the Msg object is
                // changed in place. Since the fields keep their last value, a key deleted from
                // lang.yml before a reload is written back with the text loaded earlier, not with
                // the default in this class.
                Msg msg = (Msg) f.get(null);
                String path = f.getName();
                // Example: Core_Help_Main contains four "\n" breaks, so when it is missing it is
                // written as a five-item list, and reading that list back joins it into the same
                // text.
                if (cfg.isList(path)) msg.msg = String.join("\n", cfg.getStringList(path));
                else if (cfg.isString(path)) msg.msg = cfg.getString(path);
                else cfg.set(path, msg.msg.contains("\n") ? Arrays.asList(msg.msg.split("\n")) : msg.msg);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is only printed and skipped, so the remaining
                // messages still load.
                e.printStackTrace();
            }
        }
        // Saved once after the loop, even when no key was added, so defaults written in this pass
        // persist for the next load.
        cfg.save();
    }

    /**
     * Sends each "\n"-separated line as its own chat message. With prefix true, Prefix's current
     * text goes before every line, so a five-line help gets it five times. An empty msg still
     * sends one empty line, because split returns one empty element.
     */
    public static void send(boolean prefix, @NotNull CommandSender sender, @NotNull String msg) {
        for (String line : msg.split("\n")) {
            sender.sendMessage(prefix ? Prefix.getMsg() + line : line);
        }
    }

    /**
     * Reads the shared static messages, so the result follows whatever setup() last loaded from
     * lang.yml.
     */
    @NotNull
    public String getBool(boolean b) {
        return b ? Other_Yes.getMsg() : Other_No.getMsg();
    }

    /**
     * Works like getBool(), but with the On/Off pair instead of Yes/No.
     */
    @NotNull
    public String getOnOff(boolean b) {
        return b ? Other_On.getMsg() : Other_Off.getMsg();
    }

    /**
     * One message. replace() gives a new message, so the stored text is never changed by a caller.
     */
    public static class Msg {

        /**
         * Raw text, as loaded from lang.yml or left at its default; the outer class's setup()
         * writes it directly, which is how file text takes the place of the defaults.
         */
        private String msg;

        public Msg(@NotNull String msg) {
            this.msg = msg;
        }

        /**
         * Runs StringUT.color on every call rather than caching the result, so the stored text
         * keeps its raw form and replace() always works on it.
         */
        @NotNull
        public String getMsg() {
            return StringUT.color(this.msg);
        }

        /**
         * Splits after getMsg(), so each item is one processed line; a text without "\n" gives a
         * one-item list. The list comes from Arrays.asList and so has a fixed size.
         */
        @NotNull
        public List<String> asList() {
            return Arrays.asList(this.getMsg().split("\n"));
        }

        /**
         * Replaces every literal occurrence of what, not just the first, so values holding $ or \
         * are inserted as they are. with is turned into text by String.valueOf, so null becomes
         * "null", and an empty what inserts the value between every character. Calls chain, e.g.
         * Command_Tp_Done_Others.replace("%player%", a).replace("%target%", b). The result is a
         * new Msg that is not a field, so setup() never touches it.
         */
        @NotNull
        public Msg replace(@NotNull String what, @NotNull Object with) {
            return new Msg(this.msg.replace(what, String.valueOf(with)));
        }

        /**
         * Takes sender before prefix, the reverse order of the static send(prefix, sender, msg).
         */
        public void send(@NotNull CommandSender sender, boolean prefix) {
            Lang.send(prefix, sender, this.getMsg());
        }
    }

    /**
     * Put in front of each line by send() when prefix is true; as a field, it is itself read from
     * lang.yml under the key Prefix.
     */
    public static Msg Prefix = new Msg("&6[&eCore&6] &7");

    /**
     * Returned by getBool(true); Other_No below is returned by getBool(false).
     */
    public static Msg Other_Yes = new Msg("&aYes");
    public static Msg Other_No = new Msg("&cNo");
    public static Msg Other_On = new Msg("&aOn");
    public static Msg Other_Off = new Msg("&cOff");
    public static Msg Other_Eternity = new Msg("&cOne time");

    // Core //
    public static Msg Core_Command_Usage = new Msg("&7Usage: &f/%cmd% %label% %usage%");
    /**
     * Multi-line texts are built with "\n"; send() splits them into one chat message per line, and
     * setup() stores them in lang.yml as lists.
     */
    public static Msg Core_Help_Main = new Msg("&6&m-----&e Core help &6&m-----\n"
            + "&e/sunlight help &7- this help\n"
            + "&e/sunlight reload &7- reload the configuration and modules\n"
            + "&e/sunlight about &7- about the plugin\n"
            + "&e/sunlight modules &7- list of the modules");
    /**
     * Holds three placeholders that nothing in this class fills; a caller must replace each one,
     * or %plugin%, %ver% and %author% reach the player as written.
     */
    public static Msg Core_Help_About = new Msg("&e%plugin% &7v&f%ver% &7by &f%author%");
    /**
     * If a replacement value contains "\n", send() and asList() split on it as well, because the
     * split happens after substitution; this holds for every multi-line message here.
     */
    public static Msg Core_Help_Modules = new Msg("&6&m-----&e Modules &6&m-----\n"
            + "&7- &f%m_name% &7v%m_ver%: %m_status%");
    public static Msg Core_Reload = new Msg("&aReloaded!");
    public static Msg Core_Command_Cooldown = new Msg("&cYou can use this command again in &f%time%");
    public static Msg Core_Control_Fly = new Msg("&cFlying is not allowed in this world!");
    public static Msg Core_Control_Gamemode = new Msg("&cThis game mode is not allowed!");

    // Errors //
    public static Msg Error_NoPerm = new Msg("&cYou don't have permission to do that!");
    /**
     * Of the Error_* texts, only Error_NoWorld and Error_Number have placeholders, so the others
     * can be sent without replace().
     */
    public static Msg Error_Sender = new Msg("&cThis command is for players only!");
    public static Msg Error_ItemHand = new Msg("&cYou must hold an item in your hand!");
    public static Msg Error_Enchant = new Msg("&cInvalid enchantment!");
    public static Msg Error_Material = new Msg("&cInvalid material!");
    public static Msg Error_NoWorld = new Msg("&cWorld &f%world%&c not found!");
    public static Msg Error_Number = new Msg("&f%num% &cis not a valid number!");

    // Commands //
    public static Msg Command_Enchant_Usage = new Msg("<enchantment> <level>");
    public static Msg Command_Enchant_Done = new Msg("&aItem enchanted!");
    /**
     * Same text as several other "[player]" usages, but each is its own key, so a server can word
     * them differently.
     */
    public static Msg Command_Enderchest_Usage = new Msg("[player]");
    public static Msg Command_Ext_Usage = new Msg("[player]");
    public static Msg Command_Ext_Done_Self = new Msg("&aYou have been extinguished.");
    public static Msg Command_Ext_Done_Others = new Msg("&aExtinguished &f%player%&a.");
    public static Msg Command_Feed_Usage = new Msg("[player]");
    public static Msg Command_Feed_Done_Self = new Msg("&aYou have been fed.");
    public static Msg Command_Feed_Done_Others = new Msg("&aFed &f%player%&a.");
    public static Msg Command_Fly_Usage = new Msg("[0|1] [player]");
    public static Msg Command_Fly_Done_Self = new Msg("&7Flight mode: %state%&7.");
    public static Msg Command_Fly_Done_Others = new Msg("&7Flight mode for &f%player%&7: %state%&7.");
    public static Msg Command_God_Error_World = new Msg("&cGod mode is not allowed in this world!");
    public static Msg Command_Nick_Usage = new Msg("[player] <nick>");
    public static Msg Command_Nick_Done_Self = new Msg("&7Your nick is now &f%nick%&7.");
    public static Msg Command_Nick_Done_Others = new Msg("&7Nick of &f%player% &7is now &f%nick%&7.");
    public static Msg Command_Nick_Error_Blacklisted = new Msg("&cThis nick is not allowed!");
    public static Msg Command_Nick_Error_Long = new Msg("&cThis nick is too long!");
    public static Msg Command_Nick_Error_Short = new Msg("&cThis nick is too short!");
    public static Msg Command_NoPhantom_Usage = new Msg("[0|1] [player]");
    public static Msg Command_NoPhantom_Toggle_Self = new Msg("&7Phantoms ignore you: %state%&7.");
    public static Msg Command_NoPhantom_Toggle_Others = new Msg("&7Phantoms ignore &f%player%&7: %state%&7.");
    public static Msg Command_PlayerInfo_Usage = new Msg("<player>");
    /**
     * Nine lines and many placeholders in one message; any placeholder a caller does not replace
     * is shown exactly as written.
     */
    public static Msg Command_PlayerInfo_List = new Msg("&6&m-----&e Player info: &f%player% &6&m-----\n"
            + "&7Name: &f%name% &7(&f%display%&7), op: %op%\n"
            + "&7IP: &f%ip% &7(&f%country%&7, &f%city%&7)\n"
            + "&7Online: &f%online%\n"
            + "&7AFK: %afk% &7(&f%afk-time%&7)\n"
            + "&7Health: &f%hp%&7/&f%maxhp%&7, food: &f%feed%\n"
            + "&7Game mode: &f%gm%&7, can fly: %canfly%&7, flying: %fly%\n"
            + "&7Money: &f%money%\n"
            + "&7Location: &f%world%&7, &f%x%&7, &f%y%&7, &f%z%");
    /**
     * A header line followed by one item line with four placeholders, kept together in a single
     * text.
     */
    public static Msg Command_Plugins_List = new Msg("&6&m-----&e Plugins &6&m-----\n"
            + "&7- &f%pl_name% &7v%pl_ver% by &f%pl_author%&7: %pl_status%");
    public static Msg Command_Powertool_Usage = new Msg("add <command> | clear");
    public static Msg Command_Powertool_Done_Add = new Msg("&aCommand added to the item: &f%cmd%");
    public static Msg Command_Powertool_Done_Clear = new Msg("&aItem commands cleared.");
    public static Msg Command_Repair_Usage = new Msg("[all]");
    public static Msg Command_Repair_Done_Hand = new Msg("&aItem repaired.");
    public static Msg Command_Repair_Done_All = new Msg("&aAll items repaired.");
    public static Msg Command_Reply_Usage = new Msg("<message>");
    public static Msg Command_Reply_Error_Empty = new Msg("&cNobody to reply to.");
    public static Msg Command_Tell_Format_From = new Msg("&6[&f%player% &6-> &fme&6] &7%msg%");
    public static Msg Command_Tell_Format_To = new Msg("&6[&fme &6-> &f%player%&6] &7%msg%");
    public static Msg Command_Seen_Usage = new Msg("<player>");
    public static Msg Command_Seen_Online = new Msg("&f%player% &7is &aonline &7for &f%time%\n"
            + "&7IP: &f%ip% &7(&f%country%&7, &f%city%&7), AFK: %afk% &7(&f%afk-time%&7)");
    public static Msg Command_Seen_Offline = new Msg("&f%player% &7is &coffline&7, last login &f%time% &7ago.\n"
            + "&7IP: &f%ip% &7(&f%country%&7, &f%city%&7)");
    public static Msg Command_Thunder_Usage = new Msg("[player]");
    public static Msg Command_Thunder_Done_Block = new Msg("&aLightning struck!");
    public static Msg Command_Thunder_Done_Player = new Msg("&aLightning struck &f%player%&a!");
    public static Msg Command_TimeShort_Done = new Msg("&7Time in &f%world% &7set to &f%time%&7.");
    public static Msg Command_Top_Usage = new Msg("[player]");
    public static Msg Command_Top_Done_Self = new Msg("&aYou are on top.");
    public static Msg Command_Top_Done_Others = new Msg("&f%player% &ais on top.");
    public static Msg Command_Tpa_Usage = new Msg("<player>");
    /**
     * Holds %button_accept% and %button_decline%; the names and hints for those buttons are
     * separate messages below, each with its own %player% placeholder.
     */
    public static Msg Command_Tpa_Done_In = new Msg("&f%player% &7asks to teleport to you.\n"
            + "%button_accept% %button_decline%");
    public static Msg Command_Tpa_Done_Out = new Msg("&7Request sent to &f%player%&7.");
    public static Msg Command_Tpa_Button_Accept_Name = new Msg("&a[Accept]");
    public static Msg Command_Tpa_Button_Accept_Hint = new Msg("&7Let &f%player% &7teleport to you");
    public static Msg Command_Tpa_Button_Decline_Name = new Msg("&c[Decline]");
    public static Msg Command_Tpa_Button_Decline_Hint = new Msg("&7Refuse &f%player%");
    public static Msg Command_Tpa_Error_Cooldown = new Msg("&cYou can send a new request in &f%time%");
    public static Msg Command_Tpa_Error_Disabled = new Msg("&f%player% &cdoes not accept teleport requests.");
    public static Msg Command_TpAccept_Usage = new Msg("[player]");
    public static Msg Command_TpAccept_Done = new Msg("&aRequest of &f%player% &aaccepted.");
    public static Msg Command_TpAccept_Error_Empty = new Msg("&cNo teleport requests.");
    /**
     * Same default text as Command_TpDeny_Error_Time but a separate key, so changing one in
     * lang.yml leaves the other as it was.
     */
    public static Msg Command_TpAccept_Error_Time = new Msg("&cThis request has expired.");
    public static Msg Command_TpDeny_Usage = new Msg("<player>");
    public static Msg Command_TpDeny_Done_In = new Msg("&7Request of &f%player% &7declined.");
    public static Msg Command_TpDeny_Done_Out = new Msg("&f%player% &cdeclined your request.");
    /**
     * Same default as Command_TpAccept_Error_Empty; the two are still read and stored apart.
     */
    public static Msg Command_TpDeny_Error_Empty = new Msg("&cNo teleport requests.");
    public static Msg Command_TpDeny_Error_Time = new Msg("&cThis request has expired.");
    public static Msg Command_Tppos_Usage = new Msg("<x> <y> <z> [player]");
    public static Msg Command_Tppos_Done_Self = new Msg("&aTeleported.");
    /**
     * Carries five placeholders (%player%, %x%, %y%, %z%, %w%); each needs its own replace() call.
     */
    public static Msg Command_Tppos_Done_Others = new Msg("&f%player% &ateleported to &f%x%&a, &f%y%&a, &f%z% &a(&f%w%&a).");
    public static Msg Command_UnIgnore_Usage = new Msg("<player>");
    public static Msg Command_UnIgnore_Done = new Msg("&7You no longer ignore &f%player%&7.");
    public static Msg Command_UnIgnore_Error_Already = new Msg("&cYou don't ignore &f%player%&c.");
    public static Msg Command_Vanish_Toggle = new Msg("&7Vanish: %state%&7.");

    // AFK //
    public static Msg Afk_Kick = new Msg("&cYou were idle for &f%time%");
    public static Msg Afk_Enter = new Msg("&f%player% &7is now AFK.");
    /**
     * Needs both %player% and %time% replaced, while Afk_Enter only has %player%.
     */
    public static Msg Afk_Exit = new Msg("&f%player% &7is no longer AFK (was away &f%time%&7).");

    // Homes //
    public static Msg Command_Home_Usage = new Msg("[home] | <player> [home]");
    public static Msg Command_Home_Error_Invalid = new Msg("&cNo home &f%home%&c.");
    public static Msg Command_Home_Done = new Msg("&aTeleported to home &f%home%&a.");
    public static Msg Command_SetHome_Usage = new Msg("[home]");
    public static Msg Command_SetHome_Done = new Msg("&aHome &f%home% &aset.");
    public static Msg Command_SetHome_Error_Limit = new Msg("&cYou can't set more homes!");
    public static Msg Command_DelHome_Usage = new Msg("[player] [home]");
    public static Msg Command_DelHome_Done = new Msg("&aHome &f%home% &adeleted.");
    /**
     * Same text as Command_Home_Error_Invalid, kept as a separate key.
     */
    public static Msg Command_DelHome_Error_Invalid = new Msg("&cNo home &f%home%&c.");
    public static Msg Home_Editor_Tip_AddInvite = new Msg("&7Type the name of the player to invite.");

    // Spawn //
    public static Msg Command_Spawn_Usage = new Msg("[spawn] [player] | editor");
    /**
     * Uses %id%, while Command_Spawn_Done_Self and Command_Spawn_Done_Others use %spawn%, so the
     * placeholder name differs between messages about spawns.
     */
    public static Msg Command_Spawn_Error_Empty = new Msg("&cNo spawn &f%id%&c.");
    public static Msg Command_SetSpawn_Usage = new Msg("[spawn]");
    public static Msg Command_SetSpawn_Done = new Msg("&aSpawn &f%id% &aset.");
    public static Msg Command_DelSpawn_Usage = new Msg("<spawn>");
    public static Msg Command_DelSpawn_Done = new Msg("&aSpawn &f%id% &adeleted.");
    public static Msg Spawn_Editor_Tip_Name = new Msg("&7Type the new name of the spawn.");
    public static Msg Spawn_Editor_Tip_Priority = new Msg("&7Type the priority of the spawn.");
    public static Msg Spawn_Editor_Tip_AddGroup = new Msg("&7Type the name of the group.");
    public static Msg Command_Spawn_Done_Self = new Msg("&aTeleported to spawn &f%spawn%&a.");
    public static Msg Command_Spawn_Done_Others = new Msg("&f%player% &ateleported to spawn &f%spawn%&a.");

    // Warps //
    public static Msg Command_Warp_Usage = new Msg("[warp] [player] | editor [warp]");
    public static Msg Command_SetWarp_Usage = new Msg("<warp>");
    public static Msg Command_SetWarp_Done = new Msg("&aWarp &f%id% &aset.");
    public static Msg Command_SetWarp_Error_Limit = new Msg("&cYou can't set more warps!");
    public static Msg Command_DelWarp_Usage = new Msg("<warp>");
    public static Msg Command_DelWarp_Done = new Msg("&aWarp &f%id% &adeleted.");
    public static Msg Command_SetWarpDesc_Usage = new Msg("<warp> <text>");
    public static Msg Command_SetWarpDesc_Done = new Msg("&aWarp description changed.");
    public static Msg Command_SetWarpDesc_Error_Length = new Msg("&cA line may have at most &f%length% &ccharacters!");
    /**
     * Reuses %length% for a line count, where Command_SetWarpDesc_Error_Length uses it for a
     * character count.
     */
    public static Msg Command_SetWarpDesc_Error_Lines = new Msg("&cThe description may have at most &f%length% &clines!");
    public static Msg Command_SetWarpIcon_Usage = new Msg("<warp> [material]");
    public static Msg Command_SetWarpIcon_Done = new Msg("&aWarp icon changed.");
    public static Msg Command_SetWarpName_Usage = new Msg("<warp> <name>");
    public static Msg Command_SetWarpName_Done = new Msg("&aWarp name changed from &f%old% &ato &f%new%&a.");
    public static Msg Command_SetWarpWelcome_Usage = new Msg("<warp> <text>");
    public static Msg Command_SetWarpWelcome_Done = new Msg("&aWarp welcome message changed.");
    public static Msg Command_Warps_Error_Exists = new Msg("&cThis warp already exists!");
    public static Msg Command_Warps_Error_Invalid = new Msg("&cNo warp &f%id%&c.");
    /**
     * Two placeholders, %cost% and %money%, the same pair Command_Kit_Error_NoMoney uses.
     */
    public static Msg Command_Warps_Error_NoMoney = new Msg("&cThis warp costs &f%cost%&c, you have &f%money%&c.");
    public static Msg Command_Warps_Error_NoPerm = new Msg("&cYou can't use this warp!");
    public static Msg Command_Warps_Error_Unsafe = new Msg("&cThis warp is unsafe!");
    public static Msg Command_Warps_Error_World = new Msg("&cWarps can't be set in this world!");
    public static Msg Command_Warps_List_Empty = new Msg("&cNo warps.");
    /**
     * A header line and one item line holding %warp%, %id% and the two button slots; the button
     * names and hints follow as their own entries.
     */
    public static Msg Command_Warps_List_Format = new Msg("&6&m-----&e Warps &6&m-----\n"
            + "&7- %warp% &7(&f%id%&7) %button_tp% %button_edit%");
    public static Msg Command_Warps_Button_Tp_Name = new Msg("&a[Teleport]");
    public static Msg Command_Warps_Button_Tp_Hint = new Msg("&7Teleport to %warp%");
    public static Msg Command_Warps_Button_Edit_Name = new Msg("&e[Edit]");
    public static Msg Command_Warps_Button_Edit_Hint = new Msg("&7Edit %warp%");
    public static Msg Command_Warps_Move_Self = new Msg("&7Teleporting to %warp%&7...");
    public static Msg Command_Warps_Move_Others = new Msg("&f%player% &7sent to %warp%&7.");
    public static Msg Warps_Editor_Tip_Name = new Msg("&7Type the new name of the warp.");
    public static Msg Warps_Editor_Tip_Cost = new Msg("&7Type the teleport cost.");
    public static Msg Warps_Editor_Tip_Owner = new Msg("&7Type the name of the new owner.");
    public static Msg Warps_Editor_Tip_Welcome = new Msg("&7Type the welcome message.");
    public static Msg Warps_Editor_Tip_Desc = new Msg("&7Type a description line.");
    /**
     * Same defaults as the two SetWarpDesc errors, but these editor variants have keys of their
     * own.
     */
    public static Msg Warps_Editor_Desc_Error_Length = new Msg("&cA line may have at most &f%length% &ccharacters!");
    public static Msg Warps_Editor_Desc_Error_Lines = new Msg("&cThe description may have at most &f%length% &clines!");

    // Kits //
    public static Msg Command_Kit_Usage = new Msg("[kit] | editor");
    public static Msg Command_Kit_List_Empty = new Msg("&cNo kits for you.");
    /**
     * A header plus one item line with %kit% and %id%.
     */
    public static Msg Command_Kit_List_Format = new Msg("&6&m-----&e Kits &6&m-----\n"
            + "&7- %kit% &7(&f/kit %id%&7)");
    public static Msg Command_Kit_Done = new Msg("&aYou got the kit %kit%&a.");
    public static Msg Command_Kit_Error_Invalid = new Msg("&cNo kit &f%id%&c.");
    public static Msg Command_Kit_Error_NoPerm = new Msg("&cYou can't take this kit!");
    public static Msg Command_Kit_Error_NoMoney = new Msg("&cThis kit costs &f%cost%&c, you have &f%money%&c.");
    public static Msg Command_Kit_Error_Cooldown = new Msg("&cYou can take this kit again in &f%time%");
    public static Msg Command_Kit_Error_Once = new Msg("&cThis kit can be taken only once.");

    // Worlds //
    public static Msg Command_CreateWorld_Usage = new Msg("<name> [environment] [generator] [type] [difficulty] [seed] [structures]");
    public static Msg Command_CreateWorld_Done = new Msg("&aWorld &f%world% &acreated.");
    public static Msg Command_CreateWorld_Error = new Msg("&cUnable to create the world!");
    public static Msg Command_DeleteWorld_Usage = new Msg("<world>");
    public static Msg Command_DeleteWorld_Done = new Msg("&aWorld &f%world% &adeleted.");
    public static Msg Command_DeleteWorld_Error = new Msg("&cUnable to delete the world!");
    public static Msg Command_LoadWorld_Usage = new Msg("<world>");
    public static Msg Command_LoadWorld_Done = new Msg("&aWorld &f%world% &aloaded.");
    public static Msg Command_LoadWorld_Error = new Msg("&cUnable to load the world!");
    public static Msg Command_UnLoadWorld_Usage = new Msg("<world>");
    public static Msg Command_UnLoadWorld_Done = new Msg("&aWorld &f%world% &aunloaded.");
    public static Msg Command_UnLoadWorld_Error = new Msg("&cUnable to unload the world!");
    public static Msg Command_Goto_Usage = new Msg("<world>");
    public static Msg Command_Goto_Done = new Msg("&aTeleported.");
    public static Msg Command_Move_Usage = new Msg("<player> <world>");
    public static Msg Command_Move_Done = new Msg("&f%player% &amoved to &f%world%&a.");
    /**
     * Puts %worlds% on the second line; if the value for it holds "\n", each part becomes its own
     * chat line, and it gets the prefix when one is used.
     */
    public static Msg Command_Worlds_Format_List = new Msg("&6&m-----&e Worlds &6&m-----\n%worlds%");
    public static Msg Command_Worlds_Format_World = new Msg("&7- &f%name% &7(%state%&7): &f%env%&7, &f%type%&7, &f%dif%&7, generator &f%gen%");

    // Economy //
    public static Msg Economy_Eco_Give_Usage = new Msg("&7Usage: &f/eco give <player> <amount>");
    public static Msg Economy_Eco_Give_Done = new Msg("&aGave &f%amount% &ato &f%player%&a.");
    public static Msg Economy_Eco_Take_Usage = new Msg("&7Usage: &f/eco take <player> <amount>");
    public static Msg Economy_Eco_Take_Done = new Msg("&aTook &f%amount% &afrom &f%player%&a.");
    public static Msg Economy_Error = new Msg("&cNo such account!");
    public static Msg Command_Eco_Usage = new Msg("give|take <player> <amount>");
    public static Msg Command_Balance_Usage = new Msg("[player]");
    public static Msg Command_Balance_Done_Self = new Msg("&7Balance: &f%amount%");
    public static Msg Command_Balance_Done_Others = new Msg("&7Balance of &f%player%&7: &f%amount%");
    public static Msg Command_Baltop_Usage = new Msg("[page]");
    /**
     * Single line with %page% and %pages%, while Command_Baltop_Line carries %pos%, %player% and
     * %amount%.
     */
    public static Msg Command_Baltop_Head = new Msg("&6&m-----&e Top balances &7(&f%page%&7/&f%pages%&7) &6&m-----");
    public static Msg Command_Baltop_Line = new Msg("&7%pos%. &f%player% &7- &f%amount%");
    public static Msg Command_Pay_Usage = new Msg("<player> <amount>");
    public static Msg Command_Pay_Done_Out = new Msg("&aYou paid &f%amount% &ato &f%player%&a.");
    public static Msg Command_Pay_Done_In = new Msg("&f%player% &apaid you &f%amount%&a.");
    public static Msg Command_Pay_Error_Self = new Msg("&cYou can't pay yourself!");
    public static Msg Command_Pay_Error_NoMoney = new Msg("&cYou have only &f%amount%&c.");

    // RTP //
    public static Msg Command_RTP_Error_World = new Msg("&cRandom teleport is not available in this world!");
    public static Msg Command_RTP_Title_Search = new Msg("&eSearching...");
    /**
     * Carries %attempt% and %max% beside the search title.
     */
    public static Msg Command_RTP_SubTitle_Search = new Msg("&7looking for a safe place, try &f%attempt%&7/&f%max%");
    public static Msg Command_RTP_Title_Teleport = new Msg("&aTeleported!");
    public static Msg Command_RTP_SubTitle_Teleport = new Msg("&7at &f%x%&7, &f%y%&7, &f%z%");
    public static Msg Command_RTP_Title_Fail = new Msg("&cFailed!");
    public static Msg Command_RTP_SubTitle_Fail = new Msg("&7no safe place was found");

    // Scoreboard //
    public static Msg Command_Scoreboard_Toggle = new Msg("&7Scoreboard toggled.");

    // Commands //
    public static Msg Command_Air_Usage = new Msg("[player]");
    public static Msg Command_Air_Done_Self = new Msg("&aYour air has been refilled.");
    public static Msg Command_Air_Done_Others = new Msg("&aRefilled the air of &f%player%&a.");
    public static Msg Command_Armor_Usage = new Msg("[player]");
    public static Msg Command_Armor_Title = new Msg("&8Armor of %player%");
    public static Msg Command_Back_Usage = new Msg("[player]");
    public static Msg Command_Back_Done_Self = new Msg("&aTeleported back.");
    public static Msg Command_Back_Done_Others = new Msg("&f%player% &ateleported back.");
    public static Msg Command_Back_Error_Empty = new Msg("&cNo location to return to.");
    public static Msg Command_Broadcast_Usage = new Msg("<message>");
    public static Msg Command_Broadcast_Format = new Msg("&6[&eBroadcast&6] &f%msg%");
    public static Msg Command_Burn_Usage = new Msg("<player> <seconds>");
    public static Msg Command_Burn_Done_Self = new Msg("&cYou are on fire for &f%time% &cseconds!");
    public static Msg Command_Burn_Done_Others = new Msg("&f%player% &7is on fire for &f%time% &7seconds.");
    public static Msg Command_ClearChat_Done = new Msg("&7The chat was cleared by &f%player%&7.");
    public static Msg Command_ClearInv_Usage = new Msg("[player]");
    public static Msg Command_ClearInv_Done_Self = new Msg("&7Your inventory has been cleared.");
    public static Msg Command_ClearInv_Done_Others = new Msg("&7Cleared the inventory of &f%player%&7.");
    /**
     * Lists two usage forms separated by " | " inside one text.
     */
    public static Msg Command_Exp_Usage = new Msg("[player] | <give|take|set> <levels> [player]");
    public static Msg Command_Exp_Show = new Msg("&f%player% &7has level &f%level%&7.");
    public static Msg Command_Exp_Done_Self = new Msg("&7Your level is now &f%level%&7.");
    public static Msg Command_Exp_Done_Others = new Msg("&7Level of &f%player% &7is now &f%level%&7.");
    public static Msg Command_Gamemode_Usage = new Msg("<survival|creative|adventure|spectator|0-3> [player]");
    public static Msg Command_Gamemode_Done_Self = new Msg("&7Game mode: &f%mode%&7.");
    public static Msg Command_Gamemode_Done_Others = new Msg("&7Game mode of &f%player%&7: &f%mode%&7.");
    public static Msg Command_Give_Usage = new Msg("<player> <material> [amount]");
    public static Msg Command_Give_Done_Self = new Msg("&7You got &f%amount% x %item%&7.");
    public static Msg Command_Give_Done_Others = new Msg("&7Gave &f%amount% x %item% &7to &f%player%&7.");
    public static Msg Command_God_Usage = new Msg("[0|1] [player]");
    public static Msg Command_God_Toggle_Self = new Msg("&7God mode: %state%&7.");
    public static Msg Command_God_Toggle_Others = new Msg("&7God mode for &f%player%&7: %state%&7.");
    public static Msg Command_Hat_Done = new Msg("&aEnjoy your new hat!");
    public static Msg Command_Heal_Usage = new Msg("[player]");
    public static Msg Command_Heal_Done_Self = new Msg("&aYou have been healed.");
    public static Msg Command_Heal_Done_Others = new Msg("&aHealed &f%player%&a.");
    public static Msg Command_Ignore_Usage = new Msg("<player>");
    public static Msg Command_Ignore_Done = new Msg("&7You now ignore &f%player%&7.");
    public static Msg Command_Ignore_Error_Already = new Msg("&cYou already ignore &f%player%&c.");
    public static Msg Command_Inv_Usage = new Msg("<player>");
    public static Msg Command_Itemlore_Usage = new Msg("add <text> | set <line> <text> | del <line> | clear");
    public static Msg Command_Itemlore_Done = new Msg("&aItem lore changed.");
    public static Msg Command_Itemlore_Error_Line = new Msg("&cNo lore line &f%line%&c.");
    public static Msg Command_Itemname_Usage = new Msg("<name>");
    public static Msg Command_Itemname_Done = new Msg("&aItem renamed to &f%name%&a.");
    public static Msg Command_Me_Usage = new Msg("<action>");
    public static Msg Command_Me_Format = new Msg("&d* &f%player% &d%msg%");
    public static Msg Command_Mobkill_Usage = new Msg("[radius]");
    public static Msg Command_Mobkill_Done = new Msg("&aKilled &f%amount% &amobs.");
    public static Msg Command_More_Done = new Msg("&aStack filled up to &f%amount%&a.");
    public static Msg Command_Near_Done = new Msg("&7Players within &f%radius% &7blocks: %players%");
    public static Msg Command_Near_Player = new Msg("&f%player% &7(%distance%m)");
    public static Msg Command_Near_Error_Empty = new Msg("&7Nobody within &f%radius% &7blocks.");
    public static Msg Command_Skull_Usage = new Msg("[player]");
    public static Msg Command_Skull_Done = new Msg("&aYou got the head of &f%player%&a.");
    public static Msg Command_Sms_Usage = new Msg("<player> <message>");
    /**
     * Uses %from% and %to% instead of the %player% used by the other SMS texts.
     */
    public static Msg Command_Sms_Format_Spy = new Msg("&8[&7Spy&8] &7%from% &8-> &7%to%&8: &7%msg%");
    public static Msg Command_Sms_Error_Ignored = new Msg("&f%player% &cignores you.");
    public static Msg Command_SocialSpy_Usage = new Msg("[0|1] [player]");
    public static Msg Command_SocialSpy_Toggle_Self = new Msg("&7Social spy: %state%&7.");
    public static Msg Command_SocialSpy_Toggle_Others = new Msg("&7Social spy of &f%player%&7: %state%&7.");
    public static Msg Command_Spawner_Usage = new Msg("<mob>");
    public static Msg Command_Spawner_Done = new Msg("&aThe spawner now spawns &f%type%&a.");
    public static Msg Command_Spawner_Error_Block = new Msg("&cYou must look at a spawner!");
    public static Msg Command_Spawnmob_Usage = new Msg("<mob> [amount] [player]");
    public static Msg Command_Spawnmob_Done = new Msg("&aSpawned &f%amount%x %type%&a.");
    public static Msg Command_Spawnmob_Error_Type = new Msg("&cInvalid mob: &f%type%&c.");
    public static Msg Command_Speed_Usage = new Msg("<walk|fly> <0-10> [player]");
    public static Msg Command_Speed_Done_Self = new Msg("&7Your %type% speed is now &f%speed%&7.");
    public static Msg Command_Speed_Done_Others = new Msg("&7The %type% speed of &f%player% &7is now &f%speed%&7.");
    /**
     * The usage text lists a command or a "c:"-prefixed message as the second argument.
     */
    public static Msg Command_Sudo_Usage = new Msg("<player> <command | c:message>");
    public static Msg Command_Sudo_Done = new Msg("&f%player% &7was made to run: &f%cmd%");
    public static Msg Command_Suicide_Done = new Msg("&7You took your own life.");
    public static Msg Command_Summon_Usage = new Msg("<player>");
    public static Msg Command_Summon_Done_Self = new Msg("&7You were summoned by &f%player%&7.");
    public static Msg Command_Summon_Done_Others = new Msg("&f%player% &7was summoned to you.");
    /**
     * Five lines; the last holds %world% and %entities%, and every earlier line ends at a "\n"
     * split.
     */
    public static Msg Command_System_Info = new Msg("&6&m-----&e System &6&m-----\n"
            + "&7Uptime: &f%uptime%\n"
            + "&7Memory: &f%mem-used% &7of &f%mem-max% &7MB used (&f%mem-free% &7MB free)\n"
            + "&7Processors: &f%cpu%&7, threads: &f%threads%\n"
            + "&7- &f%world%&7: &f%entities% &7entities");
    public static Msg Command_Tp_Usage = new Msg("<player> [player]");
    public static Msg Command_Tp_Done_Self = new Msg("&7Teleported to &f%player%&7.");
    public static Msg Command_Tp_Done_Others = new Msg("&f%player% &7teleported to &f%target%&7.");
    public static Msg Command_Tptoggle_Usage = new Msg("[0|1] [player]");
    public static Msg Command_Tptoggle_Toggle_Self = new Msg("&7Teleport requests: %state%&7.");
    /**
     * Last message field; setup() picks up any public static Msg field added to this class without
     * further changes.
     */
    public static Msg Command_Tptoggle_Toggle_Others = new Msg("&7Teleport requests of &f%player%&7: %state%&7.");

}
