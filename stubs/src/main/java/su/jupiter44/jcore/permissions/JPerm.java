// Stand-in for the core library's permission node of a command.
package su.jupiter44.jcore.permissions;

public class JPerm {

    private final String node;

    public JPerm(String node) {
        this.node = node;
    }

    public String getNode() {
        return this.node;
    }
}
