// Stand-in for the Bukkit API (host server): an entity's value of one attribute (no modifiers).
package org.bukkit.attribute;

public class AttributeInstance {
    private double base;

    public AttributeInstance(Attribute attribute) {
        this.base = attribute.def;
    }

    public double getValue() { return this.base; }
}
