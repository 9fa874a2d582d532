package su.meltenex.core.modules.warps.editor;

/**
 * Buttons of the warp editor; the chat-input ones also mark what the typed line changes.
 */
public enum WarpEditorType {
	WARP_CHANGE_NAME,
	WARP_CHANGE_COST,
	WARP_CHANGE_OWNER,
	WARP_CHANGE_MSG,
	WARP_CHANGE_LORE,
	WARP_CHANGE_PERMISSION,
	WARP_CHANGE_ICON,
	WARP_CHANGE_ADMIN,
	WARP_DELETE,
}
