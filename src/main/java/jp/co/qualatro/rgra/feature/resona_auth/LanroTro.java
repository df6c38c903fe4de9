/*
 * Member injection into RequirePhoneNumberFragment; RequirePhoneNumberFragmentBase casts its
 * component to this type.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface LanroTro {
  void inject(RequirePhoneNumberFragment fragment);
}
