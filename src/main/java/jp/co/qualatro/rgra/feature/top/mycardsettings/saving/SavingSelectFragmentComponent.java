/*
 * Declares the one entry point through which SavingSelectFragment is injected.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

public interface SavingSelectFragmentComponent {
    public abstract void injectSavingSelectFragment(SavingSelectFragment savingSelectFragment);
}
