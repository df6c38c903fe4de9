/*
 * Entry point the fragment component must implement to fill VerifyPasscodeFragment's members.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify;

public interface VerifyPasscodeInjector {
  void inject(VerifyPasscodeFragment verifyPasscodeFragment);
}
