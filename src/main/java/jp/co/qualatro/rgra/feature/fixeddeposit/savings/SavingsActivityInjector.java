package jp.co.qualatro.rgra.feature.fixeddeposit.savings;

public interface SavingsActivityInjector {
    /**
     * Injects the members of the given {@link SavingsActivity}.
     */
    void injectSavingsActivity(SavingsActivity activity);
}
