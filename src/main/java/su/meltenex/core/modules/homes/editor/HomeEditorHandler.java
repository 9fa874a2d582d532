/*
 * Takes chat text typed during a home editor session. It casts the session's edit object to a home
 * and, for ADD_INVITE, adds the text as an invite. It then reopens that home's editor, so the
 * player goes back to the GUI that started the session.
 */
package su.meltenex.core.modules.homes.editor;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.gui.editor.Editor;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.gui.v3.editor.JEditorHandler;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.homes.HomeManager;

public class HomeEditorHandler extends JEditorHandler<SunLight>
{
	
	public HomeEditorHandler(@NotNull SunLight plugin, @NotNull JGUI<SunLight> main, @NotNull HomeManager manager) 
	{
		super(plugin, HomeEditorType.class, main);
	}

	@Override
	protected boolean onType(@NotNull Player p, @NotNull Editor ed, @NotNull Enum<?> clickType, @NotNull String msg) 
	{
		HomeEditorType type = (HomeEditorType) ed.getType();
		Object editObject = ed.getEditObject();
        // With no home attached to the session, the main GUI opens at page 1 and the text is
        // dropped.
        if (editObject == null) {
            this.open(p, 1);
            return true;
        }

		HomeManager.SunHome home = (HomeManager.SunHome) editObject;	
		switch (type) {
			case ADD_INVITE: {
				home.addInvite(msg);
				break;
			}
			// Other editor types change nothing, but the home's editor is still reopened below.
			default: break;
		}
		
        home.openEditor(p);
		return true;
	}

}
