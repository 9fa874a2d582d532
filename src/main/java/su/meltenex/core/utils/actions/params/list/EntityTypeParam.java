/*
 * Limits action targets to certain entity types, given in the "entity-type" flag as a
 * comma-separated list of type names.
 */
package su.meltenex.core.utils.actions.params.list;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Entity;

import su.meltenex.core.utils.actions.params.IParam;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.params.IParamValue;

public class EntityTypeParam extends IParam {

    public IParamType getType() { return IParamType.ENTITY_TYPE; }

    public String getFlag() { return "entity-type"; }

    public IParamValue parseValue(String str) {

        // Example: "zombie, skeleton" becomes the list ZOMBIE and SKELETON, matching the
        // upper-case EntityType names.
        String type = str.toUpperCase().replace(" ", "");
        return new IParamValue(type.split(","));
    }

    public void validateTarget(Entity exe, Set<Entity> targets, IParamValue val) {

        List<String> eType = val.getStringList();

        for (Entity e : new HashSet<>(targets)) {

            // An empty list means no restriction, so all targets are kept.
            if (!eType.isEmpty() && !eType.contains(e.getType().name())) {
                targets.remove(e);
            }
        }
    }
}
