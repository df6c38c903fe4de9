/*
 * Member injection target for PhoneAuthUnavailableActivity, reached through
 * PhoneAuthUnavailableActivityBase's component cast.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable;

public interface PhoneAuthUnavailableActivityInjector {
  void inject(PhoneAuthUnavailableActivity activity);
}
