/*
 * Inject call that the component must offer for ReenterEmailAddressFragment.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

public interface ReenterEmailAddressFragmentInjector {
  void inject(ReenterEmailAddressFragment fragment);
}
