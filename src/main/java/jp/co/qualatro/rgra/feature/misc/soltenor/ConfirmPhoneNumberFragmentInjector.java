/*
 * Inject call that the component must offer for ConfirmPhoneNumberFragment.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor;

public interface ConfirmPhoneNumberFragmentInjector {
  void inject(ConfirmPhoneNumberFragment fragment);
}
