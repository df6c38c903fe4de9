/*
 * Declares the one method that takes an UpdatePhoneNumberActivity for member injection.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor;

public interface UpdatePhoneNumberActivityInjector {
  void inject(UpdatePhoneNumberActivity activity);
}
