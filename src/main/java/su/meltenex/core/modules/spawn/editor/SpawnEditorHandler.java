/*
 * Applies chat text typed during a spawn-editor prompt to the spawn being edited. Depending on the
 * prompt type, it renames the spawn, sets its priority, or appends a login or death group. The
 * spawn is then saved through the SpawnManager and its editor is reopened.
 */
package su.meltenex.core.modules.spawn.editor;

import org.bukkit.entity.Player;

import su.jupiter44.jcore.gui.editor.Editor;
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.gui.v3.editor.JEditorHandler;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.spawn.SpawnManager;
import su.meltenex.core.modules.spawn.SpawnManager.SunSpawn;

public class SpawnEditorHandler extends JEditorHandler<SunLight> {
	
	private SpawnManager manager;
	
	public SpawnEditorHandler(SunLight plugin, JGUI<SunLight> main, SpawnManager manager) {
		super(plugin, SpawnEditorType.class, main);
		this.manager = manager;
	}

	@Override
	protected boolean onType(Player p, Editor ed, Enum<?> enumType, String msg) {
		SpawnEditorType type = (SpawnEditorType) ed.getType();
		Object editObject = ed.getEditObject();
		// With no spawn attached to the prompt, the player is sent back to page 1 of the main
		// editor GUI.
		if (editObject == null) {
			open(p, 1);
			return true;
		}
		SunSpawn spawn = (SunSpawn) editObject;

		switch(type) {
		case CHANGE_NAME:
			spawn.setName(msg);
			break;
		
		case CHANGE_PRIORITY:
			// -999 is the fallback for unparsable input, so typing -999 itself is also rejected as
			// invalid.
			int priority = StringUT.getNumI(msg, -999, true);
			if (priority == -999) {
				// Returning false here skips the save and the editor reopen below.
				EditorUtils.errNum(p, false);
				return false;
			}
			spawn.setPriority(priority);
			break;
			
		case ADD_LOGIN_GROUP:
			// The group is appended without a duplicate check, so typing the same group twice
			// stores it twice.
			spawn.getTeleportOnLoginGroups().add(msg);
			break;
			
		case ADD_DEATH_GROUP:
			spawn.getTeleportOnDeathGroups().add(msg);
			break;
			
		default:
			break;
		}
		
		// Saving happens for every handled type, and also for unknown types that fall to the
		// default branch.
		this.manager.save(spawn);
		spawn.openEditor(p);
		
		return true;
	}

}
