// Stand-in for the core library's chat-edit session: what is edited and which field.
package su.jupiter44.jcore.gui.editor;

public class Editor {

    private final Object editObject;
    private final Enum<?> type;

    public Editor(Object editObject, Enum<?> type) {
        this.editObject = editObject;
        this.type = type;
    }

    public Enum<?> getType() {
        return this.type;
    }

    public Object getEditObject() {
        return this.editObject;
    }
}
