/*
 * Entry point the fragment component must implement to fill InputRemittanceLimitFragment's
 * members.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit;

public interface InputRemittanceLimitInjector {
  void inject(InputRemittanceLimitFragment inputRemittanceLimitFragment);
}
