/*
 * Passes Bukkit world and spawn events to an EntityLimiter: loading or unloading a chunk clears
 * that chunk in the limiter, and each creature spawn is cancelled when the limiter refuses that
 * entity for its chunk.
 */
package su.meltenex.core.modules.antilagg.entitylimit.listeners;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

import su.meltenex.core.modules.antilagg.entitylimit.EntityLimiter;

public class EntityListener implements Listener {

	private EntityLimiter limiter;
	
	public EntityListener(EntityLimiter limiter) {
		this.limiter = limiter;
	}
	
	@EventHandler
	public void onChunkLoadEvent(ChunkLoadEvent e) {
		this.limiter.clearChunk(e.getChunk());
	}
	
	@EventHandler
	public void onChunkUnloadEvent(ChunkUnloadEvent e) {
		this.limiter.clearChunk(e.getChunk());
	}
	
	/**
	 * Runs at HIGHEST priority and ignores spawns that are already cancelled, so the limiter only
	 * judges spawns that earlier listeners let through.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onCreatureSpawnEvent(CreatureSpawnEvent e) {
		Chunk c = e.getLocation().getChunk();
		if (!this.limiter.canSpawn(e.getEntity(), c)) {
			e.setCancelled(true);
		}
	}
	
}
