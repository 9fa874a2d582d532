/*
 * Binds each target kind to one selector instance, created with the enum constant. Every
 * getProcessor call for a kind returns that same shared object.
 */
package su.meltenex.core.utils.actions.targets;

import org.jetbrains.annotations.NotNull;

import su.meltenex.core.utils.actions.targets.list.TSFromSight;
import su.meltenex.core.utils.actions.targets.list.TSRadius;
import su.meltenex.core.utils.actions.targets.list.TSSelf;

public enum ITargetType {
	
	FROM_SIGHT(new TSFromSight()),
	SELF(new TSSelf()),
	RADIUS(new TSRadius()),
	
	;

	private ITargetSelector proc;
	
	ITargetType(@NotNull ITargetSelector proc) {
		this.proc = proc;
	}
	
	@NotNull
	public ITargetSelector getProcessor() {
		return this.proc; 
	}
	
}
