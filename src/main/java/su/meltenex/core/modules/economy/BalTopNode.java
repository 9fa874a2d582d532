package su.meltenex.core.modules.economy;

/**
 * One line of the baltop list: a player name and its balance.
 */
public record BalTopNode(String name, double balance) {
}
