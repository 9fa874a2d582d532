package su.meltenex.core.modules.gui.objects.types;

// Identifiers for conditions checking.
public enum CondType {

    /**
     * Kinds of condition checked before a click's actions run.
     */
    ITEM, MONEY, POINTS, LEVEL, PERMISSION, OP
}
