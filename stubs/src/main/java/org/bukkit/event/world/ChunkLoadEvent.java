// Stand-in for the Bukkit API (host server): a chunk was loaded.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.HandlerList;

public class ChunkLoadEvent extends ChunkEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    /**
     * newChunk ignored, unlike Bukkit.
     */
    public ChunkLoadEvent(Chunk chunk, boolean newChunk) { super(chunk); }
}
