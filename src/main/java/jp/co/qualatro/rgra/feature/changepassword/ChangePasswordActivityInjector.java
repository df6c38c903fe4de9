/*
 * The contract that the activity component is cast to so it can inject a ChangePasswordActivity.
 */
package jp.co.qualatro.rgra.feature.changepassword;

public interface ChangePasswordActivityInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
