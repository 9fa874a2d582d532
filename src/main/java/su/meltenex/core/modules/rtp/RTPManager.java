/*
 * Teleports a player to a random spot within a configured rectangle of a world. setup loads the
 * config into fields and registers the rtp command. randomTp then picks the Square for the
 * player's world, or for the default world when forcing is on, and hands it to a new RTPFinder
 * along with the attempt limit and this manager. The finder calls back into the manager for the
 * plugin and the block blacklist. shutdown drops the loaded block list and world map.
 */
package su.meltenex.core.modules.rtp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

import su.jupiter44.jcore.cfg.JYML;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.EModule;
import su.meltenex.core.modules.QModule;
import su.meltenex.core.modules.rtp.cmds.RtpCmd;

public class RTPManager extends QModule {
    private String def_world;
    private boolean def_tp;
    private int max_attempts;

    private List<String> no_blocks;
    private Map<String, Square> tp_worlds;

    public RTPManager (SunLight plugin) {
       super(plugin);
    }

    @Override
    public EModule type() {
        return EModule.RTP;
    }

    @Override
    public String name() {
        return "RTP";
    }

    @Override
    public String version() {
        return "1.0";
    }

    @Override
    public void updateCfg() {
        JYML cfg = this.cfg.getConfig();

        // Writes a default of 5 for max-attempts only when the key is absent, so existing values
        // are kept.
        cfg.addMissing("max-attempts", 5);

    }

    @Override
    public void setup() {
        setupCfg();


        plugin.getSunCommander().register(new RtpCmd(plugin, this));
    }

    @Override
    public void shutdown() {
        no_blocks = null;
        tp_worlds = null;
    }

    private void setupCfg() {
        JYML cfg = this.cfg.getConfig();

        def_world = cfg.getString("default-world");
        def_tp = cfg.getBoolean("force-to-default");
        max_attempts = cfg.getInt("max-attempts", 5);
        no_blocks = cfg.getStringList("block-blacklist");
        tp_worlds = new HashMap<>();

        // Only worlds loaded on the server at setup time get a Square. A listed world that isn't
        // loaded is logged as a warning and left out, so randomTp treats it like an unconfigured
        // world.
        for (String world : cfg.getSection("worlds")) {
            if (plugin.getServer().getWorld(world) != null) {
                int x1 = cfg.getInt("worlds." + world + ".x1");
                int x2 = cfg.getInt("worlds." + world + ".x2");
                int z1 = cfg.getInt("worlds." + world + ".z1");
                int z2 = cfg.getInt("worlds." + world + ".z2");
                Square sq = new Square(x1, x2, z1, z2, plugin.getServer().getWorld(world));
                tp_worlds.put(world, sq);
            } else LogUtil.send(plugin, "Invalid world '" + world + "' in RTP module.", LogType.WARN);
        }
    }

    public void randomTp(Player p) {
        String worldName = p.getWorld().getName();
        if (!tp_worlds.containsKey(worldName)) {
            // A player in a world without a Square gets an error message unless forcing is on.
            // When forcing is on, the search runs in the default world's Square instead.
            if (!isForceMoveToDefault()) {
                plugin.lang().Command_RTP_Error_World.send(p, true);
                return;
            } else {
                worldName = getDefaultWorld();
            }
        }
        Square sq = tp_worlds.get(worldName);
        RTPFinder finder = new RTPFinder(this, p, max_attempts, sq);
        finder.start();
    }

    public SunLight pl() {
        return this.plugin;
    }

    public String getDefaultWorld() {
        return def_world;
    }

    public boolean isForceMoveToDefault() {
        return def_tp;
    }

    public List<String> getIgnoredBlocks() {
        return no_blocks;
    }
}
