/*
 * Each constant names one kind of step a GUI click can run, from taking items to fireworks.
 */
package su.meltenex.core.modules.gui.objects.types;

// Identifiers for action handling.
public enum ActionType {

    TAKE_ITEM, TAKE_ARMOR, TAKE_ECO, TAKE_POINTS, PLAYER_COMMAND,
    CONSOLE_COMMAND, OP_COMMAND, MESSAGE, ACTION_BAR, TITLES, TELEPORT, SOUND, DELAY, OPEN_GUI, CLOSE, FIREWORK
}
