/*
 * A tab configuration callback that marks a tab's custom view as selected only when its position
 * equals selectedPosition. A null selectedPosition leaves every tab unselected, and tabs without a
 * custom view are skipped.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import com.google.android.material.tabs.TabLayout

internal class TabSelectionUpdater(
    private val activity: AnalysisDetailActivity,
    private val selectedPosition: Int?,
) : (Int, TabLayout.Tab) -> Unit {
    override fun invoke(position: Int, tab: TabLayout.Tab) {
        val view = tab.customView ?: return
        view.isSelected = selectedPosition == position
    }
}
