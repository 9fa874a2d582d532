// Stand-in for the Bukkit API (host server): the meta of a player head (its owner's name).
package org.bukkit.inventory.meta;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    @Override
    protected String metaType() { return "SKULL"; }

    public boolean hasOwner() { return this.owner != null; }
    @Deprecated
    public String getOwner() { return this.owner; }

    @Deprecated
    public boolean setOwner(String owner) {
        if (owner != null && owner.length() > 16) return false;
        this.owner = owner;
        return true;
    }

    @SuppressWarnings("deprecation")
    public OfflinePlayer getOwningPlayer() { return this.owner == null ? null : Bukkit.getOfflinePlayer(this.owner); }

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner == null ? null : owner.getName();
        return true;
    }
}
