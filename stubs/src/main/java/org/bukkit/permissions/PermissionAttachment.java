// Stand-in for the Bukkit API (host server): permissions a plug-in grants to (or takes from) a sender.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionAttachment {
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public Map<String, Boolean> getPermissions() { return new LinkedHashMap<>(this.permissions); }
}
