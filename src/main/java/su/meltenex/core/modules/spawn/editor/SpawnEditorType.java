package su.meltenex.core.modules.spawn.editor;

/**
 * Buttons of the spawn editor; CHANGE_NAME, CHANGE_PRIORITY and the ADD_*_GROUP ones also mark
 * the chat input.
 */
public enum SpawnEditorType {
    CHANGE_NAME,
    CHANGE_LOCATION,
    /**
     * CHANGE_LOCATION, CHANGE_PERMISSION, CHANGE_DEFAULT, CHANGE_LOGIN, CHANGE_DEATH and DELETE
     * take no chat input.
     */
    CHANGE_PERMISSION,
    CHANGE_DEFAULT,
    CHANGE_PRIORITY,
    CHANGE_LOGIN,
    CHANGE_DEATH,
    ADD_LOGIN_GROUP,
    ADD_DEATH_GROUP,
    DELETE,
}
