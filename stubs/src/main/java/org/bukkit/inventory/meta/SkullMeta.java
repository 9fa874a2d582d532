// Stand-in for the Bukkit API (host server): the meta of a player head (its owner's name).
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    @Override
    protected String metaType() { return "SKULL"; }

    @Deprecated
    public String getOwner() { return this.owner; }

    @Deprecated
    public boolean setOwner(String owner) {
        if (owner != null && owner.length() > 16) return false;
        this.owner = owner;
        return true;
    }
}
