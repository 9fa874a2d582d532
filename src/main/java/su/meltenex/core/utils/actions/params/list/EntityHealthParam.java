/*
 * Filters action targets by health. parseValue splits a flag such as "50%" into a number, a
 * percent marker kept in the boolean slot and a comparison operator. validateTarget then drops
 * each living target whose current health, either absolute or as a percentage of max health, fails
 * that operator's check against the number.
 */
package su.meltenex.core.utils.actions.params.list;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class EntityHealthParam extends IParam {

    public IParamType getType() { return IParamType.ENTITY_HEALTH; }

    public String getFlag() { return "entity-health"; }

    public IParamValue parseValue(String str) {

        boolean perc = str.contains("%");
        IParamValue.IOperator oper = IParamValue.IOperator.parse(str);
        // The percent sign and the operator's own text are stripped before parsing, so only the
        // number is left; -1 is given as the default.
        double hp = StringUT.getNumD(str.replace("%", "").replace(oper.val, ""), -1);

        IParamValue val = new IParamValue(hp);
        val.setBoolean(perc);
        val.setOperator(oper);

        return val;
    }

    public void validateTarget(Entity exe, Set<Entity> targets, IParamValue valHp) {

        // Without a parsed number no filtering happens and every target is kept.
        if (!valHp.hasDouble()) return;

        // Iterating over a copy lets entries be removed from targets without a
        // ConcurrentModificationException.
        for (Entity e : new HashSet<>(targets)) {
            // Non-living entities and those without a max-health attribute are skipped, so they
            // stay in the set.
            if (!(e instanceof LivingEntity)) continue;

            LivingEntity li = (LivingEntity) e;
            AttributeInstance attMaxHp = li.getAttribute(Attribute.GENERIC_MAX_HEALTH);
            if (attMaxHp == null) continue;

            double liHp = li.getHealth();
            double liMaxHp = attMaxHp.getValue();
            double pHp = valHp.getDouble(-1.0);
            boolean pPerc = valHp.getBoolean();
            IParamValue.IOperator pOper = valHp.getOperator();

            if (pPerc) {

                // Example: 10 health out of 20 max gives 50, which is then compared with the
                // flag's number.
                double hpPercent = (liHp / liMaxHp) * 100;
                if (!pOper.check(hpPercent, pHp)) {

                    targets.remove(e);
                }
                continue;
            }
            if (!pOper.check(liHp, pHp)) {
                targets.remove(e);
            }
        }
    }
}
