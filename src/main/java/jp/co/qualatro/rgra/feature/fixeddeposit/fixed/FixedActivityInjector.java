package jp.co.qualatro.rgra.feature.fixeddeposit.fixed;

/**
 * FixedActivityBase casts its generatedComponent() result to this type, so that object must
 * implement it.
 */
public interface FixedActivityInjector {
  void injectFixedActivity(FixedActivity activity);
}
