/*
 * Declares the one entry point through which SavingCardSettingActivity is injected.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

public interface SavingCardSettingActivityComponent {
    public abstract void injectSavingCardSettingActivity(SavingCardSettingActivity savingCardSettingActivity);
}
