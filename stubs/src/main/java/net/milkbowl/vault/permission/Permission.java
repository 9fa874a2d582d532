// Stand-in for Vault's permission API (net.milkbowl.vault): a provider of permission groups.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {
    public abstract String getPrimaryGroup(Player player);
    public abstract boolean playerAddGroup(Player player, String group);
}
