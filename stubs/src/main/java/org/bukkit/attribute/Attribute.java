// Stand-in for the Bukkit API (host server): entity attributes with their default values.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH(20);

    final double def;

    Attribute(double def) { this.def = def; }
}
