/*
 * Entry point the fragment component must implement to fill SetPasscodeFragment's members.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.set;

public interface SetPasscodeInjector {
    void inject(SetPasscodeFragment setPasscodeFragment);
}
