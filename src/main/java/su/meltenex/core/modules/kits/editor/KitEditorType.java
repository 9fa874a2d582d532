package su.meltenex.core.modules.kits.editor;

/**
 * Buttons and chat inputs of the kit editor screens.
 */
public enum KitEditorType {
    KIT_CREATE_NEW,
    KIT_CHANGE_NAME,
    KIT_CHANGE_COOLDOWN,
    KIT_CHANGE_PERMISSION,
    KIT_CHANGE_COST,
    KIT_CHANGE_PRIORITY,
    KIT_CHANGE_ICON,
    KIT_CHANGE_COMMAND,
    KIT_CHANGE_ITEMS,
    KIT_CHANGE_ARMOR,
    /**
     * JEKitArmor finds the buttons of this type to attach its save click.
     */
    KIT_SAVE,
    KIT_DELETE,
}
