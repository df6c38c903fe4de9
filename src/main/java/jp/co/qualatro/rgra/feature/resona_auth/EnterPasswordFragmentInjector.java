/*
 * Declares a single operation: member injection into an EnterPasswordFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface EnterPasswordFragmentInjector {
  void inject(EnterPasswordFragment fragment);
}
