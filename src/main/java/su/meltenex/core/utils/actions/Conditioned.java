/*
 * Base for parametized elements that collect condition validators. The constructor builds the set
 * and then calls the subclass's registerConditions, which adds validators through
 * registerCondition. This runs before the subclass's own field initializers and constructor body.
 */
package su.meltenex.core.utils.actions;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Entity;

import su.meltenex.core.utils.actions.conditions.IConditionType;
import su.meltenex.core.utils.actions.conditions.IConditionValidator;

@Deprecated
public abstract class Conditioned extends Parametized {

    protected Set<IConditionValidator> conditions;
    public Conditioned() {
        this.conditions = new HashSet<>();
        this.registerConditions();
    }
    public abstract void registerConditions();

    protected final void registerCondition(IConditionType type) {
        this.conditions.add(type.getValidator());
    }

    /**
     * Returns the live set, not a copy.
     */
    public final Set<IConditionValidator> getCondition() {
        return this.conditions;
    }

    protected final boolean checkConditions(Entity exe, String fullStr) {
        // TODO validate the conditions
        return true;
    }

}
