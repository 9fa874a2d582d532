// Stand-in for the core library's permission node of a command.
package su.jupiter44.jcore.permissions;

public class JPerm {
}
