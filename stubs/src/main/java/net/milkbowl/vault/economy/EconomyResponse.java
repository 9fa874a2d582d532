// Stand-in for Vault's economy transaction result.
package net.milkbowl.vault.economy;

public class EconomyResponse {

    public enum ResponseType {
        SUCCESS,
        FAILURE,
    }

    public final ResponseType type;

    /**
     * Keeps only type, unlike Vault, whose response also keeps amount, balance and errorMessage.
     */
    public EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
        this.type = type;
    }

    public boolean transactionSuccess() {
        return this.type == ResponseType.SUCCESS;
    }
}
