/*
 * Declares a single operation: member injection into an EnterEmailFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface EnterEmailFragmentInjector {
  void inject(EnterEmailFragment fragment);
}
