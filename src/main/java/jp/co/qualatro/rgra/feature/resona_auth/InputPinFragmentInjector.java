package jp.co.qualatro.rgra.feature.resona_auth;

/**
 * Performs member injection into a ReenterPasswordFragment. HousingLoan casts its component to
 * this.
 */
public interface InputPinFragmentInjector {
  void inject(ReenterPasswordFragment fragment);
}
