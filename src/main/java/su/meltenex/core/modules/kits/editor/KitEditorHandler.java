/*
 * Applies the text a player typed during a kit edit started from the kit editors. Kit creation is
 * the only case handled without an edit object. Each other type changes the kit, saves it through
 * KitManager and reopens the kit's main editor. Invalid input sends an error message and returns
 * false.
 */
package su.meltenex.core.modules.kits.editor;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.gui.editor.Editor;
import su.jupiter44.jcore.gui.editor.EditorUtils;
import su.jupiter44.jcore.gui.v3.JGUI;
import su.jupiter44.jcore.gui.v3.editor.JEditorHandler;
import su.jupiter44.jcore.utils.StringUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.kits.KitManager;

public class KitEditorHandler extends JEditorHandler<SunLight> {

    private KitManager km;

    public KitEditorHandler(@NotNull SunLight plugin, @NotNull JGUI<SunLight> main, @NotNull KitManager km) {
        super(plugin, KitEditorType.class, main);

        this.km = km;
    }

    @Override
    protected boolean onType(@NotNull Player player, @NotNull Editor ed, @NotNull Enum<?> editorType, @NotNull String msg) {
        KitEditorType type = (KitEditorType) editorType;
        KitManager.Kit kit = (KitManager.Kit) ed.getEditObject();

        if (kit == null) {
            if (type == KitEditorType.KIT_CREATE_NEW) {
                msg = StringUT.colorOff(msg);
                // Colour codes are stripped from the name first, and create returns false when a
                // kit with that name already exists.
                if (!this.km.create(msg)) {
                    EditorUtils.errCustom(player, "&cKit already exists!");
                    return false;
                }

                this.open(player, 1);
            }

            return true;
        }

        switch (type) {
            case KIT_CHANGE_NAME -> kit.setName(msg);

            case KIT_CHANGE_COOLDOWN, KIT_CHANGE_COST, KIT_CHANGE_PRIORITY -> {
                // -999 is the fallback when the text is not a number. Priority and cooldown are
                // truncated by the int cast, so 7.9 becomes 7.
                double value = StringUT.getNumD(msg, -999);
                if (value == -999) {
                    EditorUtils.errNum(player, false);
                    return false;
                }

                if (type == KitEditorType.KIT_CHANGE_COST) kit.setCost(value);
                else if (type == KitEditorType.KIT_CHANGE_PRIORITY) kit.setPriority((int) value);
                else if (type == KitEditorType.KIT_CHANGE_COOLDOWN) kit.setCooldown((int) value);
            }

            case KIT_CHANGE_COMMAND -> kit.getCommands().add(msg);
        }

        // Types not handled in the switch still reach this save and reopen.
        this.km.save(kit);
        kit.getEditorMain().open(player, 1);
        return true;
    }
}
