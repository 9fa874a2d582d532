/*
 * Configures whether the executing entity is among an action's targets, reading a boolean from the
 * "allow-self" flag and then adding or removing the executor in the target set.
 */
package su.meltenex.core.utils.actions.params.list;

import java.util.Set;

import org.bukkit.entity.Entity;

import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class AllowSelfParam extends IParam {

    public IParamType getType() { return IParamType.ALLOW_SELF; }

    public String getFlag() { return "allow-self"; }

    public IParamValue parseValue(String str) {

        // Boolean.valueOf yields true only for "true" in any letter case, so any other text, or
        // null, disallows self.
        boolean allow = Boolean.valueOf(str);
        return new IParamValue(allow);
    }

    public void validateTarget(Entity exe, Set<Entity> targets, IParamValue val) {

        boolean allow = val.getBoolean();

        // Removing an executor that is absent, or adding one already present, leaves the set
        // unchanged.
        if (!allow) {
            targets.remove(exe);
        }
        else {
            targets.add(exe);
        }
    }
}
