package jp.co.qualatro.rgra.feature.resona_auth;

/**
 * Performs member injection into a ReenterPasswordFragment. BaseReenterPasswordFragment casts its component to
 * this.
 */
public interface ReenterPasswordFragmentInjector {
  void inject(ReenterPasswordFragment fragment);
}
