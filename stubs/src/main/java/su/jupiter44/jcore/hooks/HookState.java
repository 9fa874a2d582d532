// Stand-in for the core library's hook result.
package su.jupiter44.jcore.hooks;

public enum HookState {
    SUCCESS,
    ERROR,
}
