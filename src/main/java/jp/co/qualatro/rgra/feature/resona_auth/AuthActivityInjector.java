package jp.co.qualatro.rgra.feature.resona_auth;

/**
 * Performs member injection into a ResonaAuthActivity. BaseResonaAuthActivity casts its component to this.
 */
public interface AuthActivityInjector {
  void inject(ResonaAuthActivity activity);
}
