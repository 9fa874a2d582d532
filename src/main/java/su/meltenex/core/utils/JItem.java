/*
 * Builder that collects a material, amount, colour-translated name and lore, and an enchant glow
 * flag, then build turns them into a new ItemStack.
 */
package su.meltenex.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JItem {

	private Material material;
	private int amount;
	private String name;
	private List<String> lore;
	private boolean enchanted;

	public JItem(final Material material, final int amount) {
		this.material = material;
		this.amount = amount;
		this.lore = new ArrayList<>();
	}

	public JItem(final Material material) {
		this.material = material;
		this.amount = 1;
		this.lore = new ArrayList<>();
	}

	/**
	 * Only type and amount are taken from the stack; its name, lore and other meta are not carried
	 * over.
	 */
	public JItem(final ItemStack item) {
		this.material = item.getType();
		this.amount = item.getAmount();
		this.lore = new ArrayList<>();
	}

	public void setName(final String name) {
		// Colour codes written with & become section-sign codes, e.g. "&aSword" shows as green
		// text.
		this.name = ChatColor.translateAlternateColorCodes('&', name);
	}

	public void addLore(final String... lines) {
		for (String line : lines) {
			this.lore.add(ChatColor.translateAlternateColorCodes('&', line));
		}
	}

	public void setEnch(final boolean enchanted) {
		this.enchanted = enchanted;
	}

	public ItemStack build() {
		ItemStack item = new ItemStack(this.material, this.amount);
		ItemMeta meta = item.getItemMeta();
		// With no name set, the item keeps its default name.
		if (this.name != null) {
			meta.setDisplayName(this.name);
		}
		// Lore is never null, so an empty list is set when no lines were added.
		meta.setLore(this.lore);
		if (this.enchanted) {
			meta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
		}
		// Every item flag is added, which hides the glow enchantment and other attributes from the
		// tooltip.
		meta.addItemFlags(ItemFlag.values());
		item.setItemMeta(meta);
		return item.clone();
	}

}
