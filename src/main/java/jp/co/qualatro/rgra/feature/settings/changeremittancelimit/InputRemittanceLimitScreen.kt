package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

/**
 * The limit input's screen key (AnalyticsScreenId X2809M02). In this version ConfirmRemittanceLimitFragment
 * takes the input (X2809S03); InputRemittanceLimitFragment is another version's input screen. Only referenced
 * as a key for screen tracking, like UpdateAddressDetailFragment.
 */
class InputRemittanceLimitScreen private constructor()
