/*
 * Declares the one entry point through which SavingInputTitleFragment is injected.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

public interface SavingInputTitleFragmentComponent {
    public abstract void injectSavingInputTitleFragment(SavingInputTitleFragment savingInputTitleFragment);
}
