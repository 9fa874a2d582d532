package su.meltenex.core.modules.antilagg.entitylimit;

/**
 * Keys of the per-group spawn limits held in ELSettings.
 */
public enum MobGroup {

	ANIMAL, // животные
	MONSTER, // монстры
	NPC, // нпц
	WATER, // подводные мобы
	AMBIENT, // "окружение"
	OTHER // все остальное
	;
	
}
