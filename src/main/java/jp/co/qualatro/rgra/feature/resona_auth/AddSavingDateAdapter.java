/*
 * Declares one operation: member injection into an EnterPinFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface AddSavingDateAdapter {
  void inject(EnterPinFragment fragment);
}
