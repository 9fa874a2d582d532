/*
 * Repeatedly walks the phantoms of every loaded world and clears the target of any phantom aimed
 * at a player whose user record is set to ignore phantoms.
 */
package su.meltenex.core.tasks;

import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;

import su.meltenex.core.SunLight;

/**
 * Every second, phantoms that target a player who ignores phantoms (/nophantom) drop the target.
 */
public class PhantomTask extends JTask {

    public PhantomTask(SunLight plugin) {
        super(plugin, 1, false);
    }

    @Override
    public void action() {
        for (World w : this.plugin.getServer().getWorlds()) {
            for (Phantom ph : w.getEntitiesByClass(Phantom.class)) {
                LivingEntity target = ph.getTarget();
                // The user record is looked up only for player targets. Mobs aimed at other
                // entities are left alone.
                if (target instanceof Player && this.plugin.getUserManager().getOrLoadUser((Player) target).isPhantomIgnored()) {
                    ph.setTarget(null);
                }
            }
        }
    }
}
