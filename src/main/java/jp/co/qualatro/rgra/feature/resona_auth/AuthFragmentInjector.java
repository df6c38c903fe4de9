/*
 * Member injection target for ResonaAuthFragment; AuthFragmentBase casts its component to it.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface AuthFragmentInjector {
  void inject(ResonaAuthFragment fragment);
}
