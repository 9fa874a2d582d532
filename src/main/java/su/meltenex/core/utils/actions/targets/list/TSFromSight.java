/*
 * Selects entities along the executor's line of sight. It steps from the eye along the look
 * direction, stops at the first solid block and collects entities near each step point. The
 * candidates are then filtered by autoValidate and merged into targets. Nothing is added when the
 * DISTANCE parameter is absent.
 */
package su.meltenex.core.utils.actions.targets.list;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

import su.meltenex.core.utils.actions.params.IParamResult;
import su.meltenex.core.utils.actions.params.IParamType;
import su.meltenex.core.utils.actions.targets.ITargetSelector;
import su.meltenex.core.utils.actions.targets.ITargetType;

public class TSFromSight extends ITargetSelector {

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
		return ITargetType.FROM_SIGHT;
	}
	
	@Override
	protected void validateTarget(Entity exe, Set<Entity> targets, IParamResult result) {
		double dist = -1D;
		if (result.hasParam(IParamType.DISTANCE)) {
			dist = result.getParamValue(IParamType.DISTANCE).getDouble(0);
			// A zero or negative distance falls back to 30 steps.
			if (dist <= 0D) dist = 30D;

			Location start = exe.getLocation();
			if (exe instanceof LivingEntity) start = ((LivingEntity)exe).getEyeLocation();
			// The direction is a unit vector, so each step moves one block length.
			Vector increase = start.getDirection();

			Set<Entity> disTargets = new HashSet<>();
			// The step count is the distance rounded up. For example, 5.5 runs counter 0 to 5,
			// giving 6 steps.
			for (int counter = 0; counter < dist; counter++) {
				// add changes start in place, so start and point are the same object and the
				// position accumulates step by step.
				Location point = start.add(increase);
				Material wall = point.getBlock().getType();
				if (wall != Material.AIR && wall.isSolid()) break;
				for (Entity e: point.getChunk().getEntities()) {
					// Only entities of the chunk holding the point are examined, and only those
					// within 1.25 blocks of it are kept.
					if (e.getLocation().distance(point) > 1.25D) continue;
					disTargets.add(e);
				}
			}
			// Filtering runs on the local set, so entries already in targets are never removed.
			autoValidate(exe, disTargets, result);
			
			targets.addAll(disTargets);
		}
	}
	
}
