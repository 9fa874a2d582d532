// Stand-in for the core library's console log levels.
package su.jupiter44.jcore.utils.logs;

public enum LogType {
    INFO("&7"),
    WARN("&e"),
    ERROR("&c");

    private final String color;

    LogType(String color) {
        this.color = color;
    }

    public String color() {
        return this.color;
    }
}
