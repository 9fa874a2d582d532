package su.meltenex.core.manager.objects;

import org.jetbrains.annotations.NotNull;

/**
 * A teleport request kept by the player who was asked, under the name of the player who asked.
 */
public class TPRequest {

    private String sender;
    /**
     * The end time is in milliseconds since the epoch.
     */
    private long timeEnd;

    public TPRequest(@NotNull String sender, long timeEnd) {
        this.sender = sender;
        this.timeEnd = timeEnd;
    }

    @NotNull
    public String getSender() {
        return this.sender;
    }

    public long getTimeEnd() {
        return this.timeEnd;
    }

    /**
     * A request is still valid at exactly its end time.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() > this.timeEnd;
    }
}
