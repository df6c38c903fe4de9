package analysis2

/**
 * The analysis tab's screen key for the view that is not the analysis itself (AnalyticsScreenId
 * X1500S01; AnalysisTopFragment shows the analysis, X1500S02). Only referenced as a key for screen
 * tracking, like UpdateAddressDetailFragment.
 */
class AnalysisFragment private constructor()
