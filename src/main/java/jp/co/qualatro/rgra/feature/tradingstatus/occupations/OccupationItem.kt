/*
 * Occupation row state that forwards content pushes to the wrapped sink and turns itself into a
 * selectable list entry. Flags change only by copying, which keeps the same occupation, divider
 * and sink.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import app.dialog.ViewUtils.stringIdOf
import app.ui.list.ContentSink
import app.ui.list.Divider
import app.ui.list.SelectableViewModel
import jp.co.qualatro.rgra.mpp.domain.OccupationClass

open class OccupationItem(
    val occupation: OccupationClass,
    val selected: Boolean,
    val enabled: Boolean,
    val divider: Divider,
    protected val delegated: ContentSink<OccupationClass>
) : ContentSink<OccupationClass> {

    override fun setContent(content: OccupationClass) {
        delegated.setContent(content)
    }

    open fun copyWithFlags(selected: Boolean, enabled: Boolean): OccupationItem {
        return OccupationItem(occupation, selected, enabled, divider, delegated)
    }

    open fun toListItem(): SelectableViewModel<OccupationClass> {
        val label = stringIdOf(occupation.labelResId)
        // The list id is the occupation's hash code widened to Long, so each occupation keeps the
        // same id across rebuilds within a run.
        return SelectableViewModel.create(occupation, occupation.hashCode().toLong(), divider, selected, enabled, label, delegated)
    }
}
