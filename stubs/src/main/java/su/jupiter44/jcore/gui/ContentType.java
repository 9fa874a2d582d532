// Stand-in for the core library's common GUI button types (paging, exit, return).
package su.jupiter44.jcore.gui;

public enum ContentType {
    NEXT,
    BACK,
    EXIT,
    RETURN,
}
