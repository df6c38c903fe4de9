/*
 * Declares the one method that takes an UpdatePhoneNumberUnavailableFragment for member injection.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor;

public interface UpdatePhoneNumberUnavailableFragmentInjector {
  void inject(UpdatePhoneNumberUnavailableFragment fragment);
}
