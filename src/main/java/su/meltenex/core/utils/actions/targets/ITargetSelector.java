/*
 * Base for target selectors. process parses the parameter string with getParamResult and passes
 * the result to the subclass's validateTarget, which adds matching entities to the caller's set.
 * Subclasses call autoValidate on their own candidate set to apply the shared filter parameters.
 */
package su.meltenex.core.utils.actions.targets;

import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

import su.meltenex.core.utils.actions.Parametized;
import su.meltenex.core.utils.actions.params.IParamResult;
import su.meltenex.core.utils.actions.params.IParamType;

public abstract class ITargetSelector extends Parametized {
	
	/**
	 * Shared filters that autoValidate applies in this order, each only when the parsed result
	 * contains it.
	 */
	private final static IParamType[] AUTO_VALIDATE = {
			IParamType.ALLOW_SELF,
			IParamType.ENTITY_TYPE,
			IParamType.ENTITY_HEALTH,
			IParamType.ATTACKABLE
	};
	
	public abstract ITargetType getType();
	protected abstract void validateTarget(Entity exe, Set<Entity> targets, IParamResult result);
	
	public final void process(Entity exe, Set<Entity> targets, String fullStr) {
		IParamResult result = getParamResult(fullStr);
		validateTarget(exe, targets, result);
	}
	
	protected final void autoValidate(Entity exe, Set<Entity> targets, IParamResult result) {
		Entity executor = exe;
		// When the executor is a projectile with an entity shooter, the filters receive the
		// shooter. A projectile with a non-entity shooter, or none, stays the executor.
		if (exe instanceof Projectile) {
			Projectile pj = (Projectile) exe;
			ProjectileSource ps =  pj.getShooter();
			if (ps instanceof Entity) {
				executor = (Entity) ps;
			}
		}
		for (IParamType type : AUTO_VALIDATE) {
			if (result.hasParam(type)) type.getParam().validateTarget(executor, targets, result.getParamValue(type));
		}
	}

}
