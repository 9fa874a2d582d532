// Stand-in for the Bukkit API (host server): sounds (a subset of the 1.14 constants).
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ITEM_PICKUP
}
