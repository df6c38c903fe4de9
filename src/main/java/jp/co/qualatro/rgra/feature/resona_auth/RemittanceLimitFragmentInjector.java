/*
 * Member injection into RemittanceLimitFragment; RemittanceLimitFragmentBase casts its component
 * to this type.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface RemittanceLimitFragmentInjector {
  void inject(RemittanceLimitFragment fragment);
}
