/*
 * Converts item stacks to and from Base64 strings by passing each item to the object returned by
 * the plugin's getNMS(). The list and array overloads map element by element and keep the input
 * order. test() builds a decorated item with custom NBT values, encodes and decodes it, and
 * reports whether the copy matches.
 */
package su.meltenex.core.utils.serialize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.meltenex.core.SunLight;
import su.meltenex.core.libs.nbt.NBTItem;

public class ItemUT {
	/**
	 * The plugin is read from SunLight.instance when this class is first used, so that instance
	 * must already be set by then.
	 */
	private static SunLight plugin = SunLight.instance;
	
	public static String toBase64(ItemStack item) {
		return plugin.getNMS().toBase64(item);
	}
	
	public static List<String> toBase64(ItemStack[] items) {
		return toBase64(Arrays.asList(items));
	}
	
	public static List<String> toBase64(List<ItemStack> items) {
		List<String> list = new ArrayList<>();				
		for(ItemStack item: items) {
			list.add( toBase64(item) );
		}				
		return list;
	}
	
	public static ItemStack fromBase64(String data) {
		return plugin.getNMS().fromBase64(data);
	}
	
	public static ItemStack[] fromBase64(List<String> list) {
		List<ItemStack> items = new ArrayList<>();
		for( String s: list ) {
			items.add( fromBase64(s) );
		}		
		// The array is sized from list.size(), which equals the number of decoded items, so
		// toArray fills it exactly and keeps any null results in place.
		return items.toArray(new ItemStack[list.size()]);
	}
	
	public static boolean test() {
		ItemStack item = new ItemStack(Material.STONE);  // Создаем тестовый итем
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§a§l§nTest Item");
		meta.setLore(Arrays.asList("§eTest Lore", "§kTest Lore 2"));
		meta.addItemFlags( ItemFlag.values() );
		meta.addEnchant(Enchantment.ARROW_DAMAGE, 9, true);
		item.setItemMeta(meta);			
		NBTItem nbt = new NBTItem(item);   // Добавляет кастомные nbt данные
		nbt.setBoolean("K1", true);
		nbt.setByte("K2", (byte) 3);
		nbt.setDouble("K3", 13.37);
		nbt.setString("K4", "ЛАСКОВЫЙ МАЙ");
		item = nbt.getItem();
		
		String serial = toBase64(item);
		if( serial == null ) return false;
		
		ItemStack decoded = fromBase64(serial);
		// isSimilar compares everything except stack amount, so the name, lore, flags, enchantment
		// and custom NBT must all survive the round trip.
		if( decoded == null || !item.isSimilar( decoded ) ) return false;
		return true;
	}

}
