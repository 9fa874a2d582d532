/*
 * Holds one punishment's user, reason, admin, creation time and expiry time exactly as given, and
 * answers whether it has run out.
 */
package su.meltenex.core.modules.bans.objects;

import org.jetbrains.annotations.NotNull;

/**
 * A ban or mute of a user: who gave it, why, when, and until when (-1 for ever).
 */
public class IPunishment {

    private String user;
    private String reason;
    private String admin;
    private long created;
    private long expired;

    public IPunishment(@NotNull String user, @NotNull String reason, @NotNull String admin, long created, long expired) {
        this.user = user;
        this.reason = reason;
        this.admin = admin;
        this.created = created;
        this.expired = expired;
    }

    public String getUser() {
        return this.user;
    }

    public String getReason() {
        return this.reason;
    }

    public String getAdmin() {
        return this.admin;
    }

    public long getCreatedTime() {
        return this.created;
    }

    public long getExpiredTime() {
        return this.expired;
    }

    public boolean isExpired() {
        // A negative expiry never runs out. Otherwise it runs out once the clock passes it, so an
        // expiry of 1000 still holds at exactly 1000 ms.
        return this.expired >= 0 && System.currentTimeMillis() > this.expired;
    }
}
