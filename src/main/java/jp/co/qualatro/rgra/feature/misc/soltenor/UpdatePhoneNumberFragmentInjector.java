/*
 * Declares the one method that takes an UpdatePhoneNumberFragment for member injection.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor;

public interface UpdatePhoneNumberFragmentInjector {
  void inject(UpdatePhoneNumberFragment fragment);
}
