/*
 * Entry point the fragment component must implement to fill ConfirmPasscodeFragment's members.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm;

public interface ConfirmPasscodeInjector {
  void inject(ConfirmPasscodeFragment confirmPasscodeFragment);
}
