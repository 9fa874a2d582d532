/*
 * Applies text a player types during a warp editor session. onType reads the editor type and the
 * edited warp, then updates one property: name, cost, owner, welcome message or an added
 * description line. After that it saves the warp and reopens its main editor. It returns false
 * only for an unparsable cost or an overlong description line, and returns true in every other
 * case.
 */
package su.meltenex.core.modules.warps.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import su.jupiter44.jcore.gui.editor.Editor;
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.gui.v3.editor.JEditorHandler;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.warps.WarpManager;
import su.meltenex.core.modules.warps.WarpManager.Warp;

public class WarpEditorHandler extends JEditorHandler<SunLight> {

	private WarpManager	manager;

	public WarpEditorHandler(SunLight plugin, JGUI<SunLight> main, WarpManager manager) {
		super(plugin, WarpEditorType.class, main);
		this.manager = manager;
	}

	@Override
	protected boolean onType(Player p, Editor ed, Enum<?> enumType, String msg) {

		WarpEditorType type = (WarpEditorType) ed.getType();
		Warp w = (Warp) ed.getEditObject();

		// With no warp attached there is nothing to change, so the handler's main GUI reopens.
		if (w == null) {
			this.open(p, 1);
			return true;
		}

		switch (type) {
			case WARP_CHANGE_NAME: {
				w.setName(msg);
				break;
			}
			case WARP_CHANGE_COST: {
				// -999 marks unparsable input. "abc" yields -999 and is refused, and so is a typed
				// -999.
				double cost = StringUT.getNumD(msg, -999, true);
				if (cost == -999) {
					EditorUtils.errNum(p, false);
					return false;
				}

				w.setCost(cost);
				break;
			}
			case WARP_CHANGE_OWNER: {
				// The owner is stored with color codes stripped.
				w.setOwner(StringUT.colorOff(msg));
				break;
			}
			case WARP_CHANGE_MSG: {
				w.setWelcomeMsg(msg);
				break;
			}
			case WARP_CHANGE_LORE: {
				ItemStack icon = w.getIcon();
				ItemMeta meta = icon.getItemMeta();
				if (meta == null)
					return true;

				List<String> lore = meta.getLore();
				if (lore == null)
					lore = new ArrayList<>();

				// If desc_lines is 5 and the icon already has 5 lore lines, the line is refused
				// without saving, and true is still returned.
				if (lore.size() >= manager.desc_lines) {
					this.plugin.lang().Warps_Editor_Desc_Error_Lines.replace("%length%", String.valueOf(manager.desc_lines)).send(p, true);
					return true;
				}

				// Length is checked without color codes, the line keeps them.
				String plain = StringUT.colorOff(msg);
				// With desc_length 20, "&cHello" counts as 5 characters and passes.
				if (plain.length() > manager.desc_length) {
					this.plugin.lang().Warps_Editor_Desc_Error_Length.replace("%length%", String.valueOf(manager.desc_length)).send(p, true);
					return false;
				}
				
				// Each new line is prefixed with a white color code, ahead of any codes the player
				// typed.
				lore.add(StringUT.color("&f") + msg);
				meta.setLore(lore);
				icon.setItemMeta(meta);
				w.setIcon(icon);
			}
			default:
				break;
		}

		// Every case that breaks reaches the save and the reopening of the warp's main editor.
		manager.save(w);
		w.getEditorMain().open(p, 1);
		return true;
	}
		
}
