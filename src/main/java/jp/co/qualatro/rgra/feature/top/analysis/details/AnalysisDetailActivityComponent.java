package jp.co.qualatro.rgra.feature.top.analysis.details;

/**
 * AnalysisDetailActivityBase casts its generated component to this type, so the component must
 * implement it.
 */
public interface AnalysisDetailActivityComponent {
  /**
   * Injects the dependencies of the given {@link AnalysisDetailActivity}.
   */
  void injectAnalysisDetailActivity(AnalysisDetailActivity activity);
}
