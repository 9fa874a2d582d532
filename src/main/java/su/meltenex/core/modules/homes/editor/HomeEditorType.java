package su.meltenex.core.modules.homes.editor;

/**
 * Buttons of the home editor; ADD_INVITE also marks the chat input of an invite.
 */
public enum HomeEditorType {
    CHANGE_LOCATION,
    CHANGE_RESPAWN,
    CHANGE_PUBLIC,
    ADD_INVITE,
    DELETE,
}
