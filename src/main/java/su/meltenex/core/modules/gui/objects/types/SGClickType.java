package su.meltenex.core.modules.gui.objects.types;

// Identifiers for item click execute.
public enum SGClickType {

    /**
     * Click variants that an SGClick can be bound to.
     */
    LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT, MIDDLE
}
