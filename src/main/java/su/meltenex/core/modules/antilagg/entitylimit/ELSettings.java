/*
 * Holds the entity-limit settings given to the constructor: an inspect flag, an inspect time and a
 * map of limits per MobGroup, none of which has a setter.
 */
package su.meltenex.core.modules.antilagg.entitylimit;

import java.util.Map;

public class ELSettings {

	private boolean inspect;
	private int inspectTime;
	private Map<MobGroup, Integer> limits;
	
	public ELSettings(boolean inspect, int inspectTime, Map<MobGroup, Integer> limits) {
		this.inspect = inspect;
		this.inspectTime = inspectTime;
		this.limits = limits;
	}
	
	public boolean isInspectEnabled() {
		return this.inspect;
	}
	
	public int getInspectTime() {
		return this.inspectTime;
	}
	
	public Map<MobGroup, Integer> getLimitsMap() {
		return this.limits;
	}
	
	/**
	 * A group missing from the map yields -1, which callers can tell apart from any configured
	 * limit, including 0.
	 */
	public int getLimit(MobGroup g) {
		if (this.limits.containsKey(g)) {
			return this.limits.get(g);
		} else {
			return -1;
		}
	}
	
}
