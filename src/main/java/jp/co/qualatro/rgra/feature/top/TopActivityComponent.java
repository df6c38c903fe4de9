package jp.co.qualatro.rgra.feature.top;

/**
 * TopActivityBase casts its generated component to this type, so the component must implement it.
 */
public interface TopActivityComponent {
  /**
   * Injects the dependencies of the given {@link TopActivity}.
   */
  void injectTopActivity(TopActivity activity);
}
