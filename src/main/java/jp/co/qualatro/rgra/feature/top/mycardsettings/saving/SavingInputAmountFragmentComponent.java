/*
 * Declares the one entry point through which SavingInputAmountFragment is injected.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

public interface SavingInputAmountFragmentComponent {
    public abstract void injectSavingInputAmountFragment(SavingInputAmountFragment savingInputAmountFragment);
}
