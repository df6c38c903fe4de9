/*
 * Inject call that the component must offer for EnterEmailAddressFragment.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

public interface EnterEmailAddressFragmentInjector {
  void inject(EnterEmailAddressFragment fragment);
}
