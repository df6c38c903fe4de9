/*
 * Entry point the activity component must implement to fill ChangePasscodeActivity's members.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode;

public interface ChangePasscodeInjector {
  void inject(ChangePasscodeActivity changePasscodeActivity);
}
