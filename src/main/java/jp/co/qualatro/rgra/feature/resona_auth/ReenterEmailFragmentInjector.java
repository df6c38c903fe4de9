/*
 * Declares a single operation: member injection into a ReenterEmailFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface ReenterEmailFragmentInjector {
  void inject(ReenterEmailFragment fragment);
}
