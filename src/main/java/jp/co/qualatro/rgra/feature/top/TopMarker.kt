package jp.co.qualatro.rgra.feature.top

/**
 * The top screen's tab-selection listener, as the bottom navigation's binding calls it.
 */
interface TopMarker {
    fun onTabSelected(tab: Tab)
}
