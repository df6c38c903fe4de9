/*
 * Inject call that the component must offer for EnterPhoneNumberFragment.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor;

public interface EnterPhoneNumberFragmentInjector {
  void inject(EnterPhoneNumberFragment fragment);
}
