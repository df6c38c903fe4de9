/*
 * Holds the title resource and flags of the register list's selectable row, turns them into a
 * SelectableViewModel, and forwards content to an Int sink.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import app.dialog.ViewUtils.getString
import app.ui.list.ContentSink
import app.ui.list.Divider
import app.ui.list.SelectableViewModel

class RegisterSectionItem(
    private val titleRes: Int,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val divider: Divider,
    private val delegated: ContentSink<Int>
) : ContentSink<Any?> {
    /**
     * Content must be a Number and is narrowed by toInt, so 3L or 3.7 both arrive as 3; null or a
     * non-number throws.
     */
    override fun setContent(content: Any?) = delegated.setContent((content as Number).toInt())

    fun isVisible(): Boolean = visible
    fun isEnabled(): Boolean = enabled

    fun copyWithFlags(enabled: Boolean, visible: Boolean): RegisterSectionItem = RegisterSectionItem(titleRes, enabled, visible, divider, delegated)

    fun toRowItem(): SelectableViewModel<Int> {
        // An Int's hashCode is its own value, so the row id is titleRes widened to Long.
        return SelectableViewModel.Factory.create(titleRes, titleRes.hashCode().toLong(),
            divider, enabled, visible, getString(titleRes), delegated)
    }
}
