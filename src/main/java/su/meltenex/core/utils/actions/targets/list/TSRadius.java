/*
 * Selects entities within a box around the executor whose half-size is DISTANCE. The candidates
 * are filtered through autoValidate and then merged into targets. Nothing is added when the
 * DISTANCE parameter is absent.
 */
package su.meltenex.core.utils.actions.targets.list;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Entity;

import su.meltenex.core.utils.actions.params.IParamResult;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.targets.ITargetSelector;
import su.meltenex.core.utils.actions.targets.ITargetType;

public class TSRadius extends ITargetSelector {

	@Override
	public void registerParams() {
		
		registerParam(IParamType.ALLOW_SELF);
		registerParam(IParamType.ATTACKABLE);
		registerParam(IParamType.DISTANCE);
		registerParam(IParamType.ENTITY_TYPE);
		registerParam(IParamType.ENTITY_HEALTH);
	}
	
	@Override
	public ITargetType getType() {
		return ITargetType.RADIUS;
	}
	
	@Override
	protected void validateTarget(Entity exe, Set<Entity> targets, IParamResult result) {
		double dist = -1D;
		if (result.hasParam(IParamType.DISTANCE)) {
			dist = result.getParamValue(IParamType.DISTANCE).getDouble(0);
			// A zero or negative distance falls back to 30.
			if (dist <= 0D) dist = 30D;

			Set<Entity> disTargets = new HashSet<>();
			// This is a box, not a sphere. For example, a distance of 10 searches a 20 by 20 by 20
			// region centred on the executor.
			disTargets.addAll(exe.getNearbyEntities(dist, dist, dist));
			autoValidate(exe, disTargets, result);
			
			targets.addAll(disTargets);
		}
	}
	
}
