/*
 * Contract for a selectable row: LiveData for selected, activated and text, the content value,
 * click handling, and a State2 snapshot serving as StatefulItem state. Factory.create builds a
 * SelectableViewModelImpl that forwards content to the given sink.
 */
package app.ui.list

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.common.AppString
import widget.binding.StatefulItem

interface SelectableViewModel<out T> : StatefulItem<SelectableViewModel.State2>,
    ContentSink<@UnsafeVariance T>, Dividable {

    val isSelected: LiveData<Boolean>
    val content: @UnsafeVariance T
    val isActivated: LiveData<Boolean>
    val text: LiveData<AppString>
    data class State2(
        val selected: Boolean, val activated: Boolean, val text: AppString
    ) : StatefulItem.ItemState {
        override fun toString(): String {
            return "State(isSelected=$selected, isActivated=$activated, text=$text)"
        }
    }

    fun onClick()

    /**
     * Always returns a SelectableViewModelImpl; the divider here cannot be null.
     */
    companion object Factory {
        fun <T : Any> create(
            content: T, id: Long, divider: Divider,
            selected: Boolean, activated: Boolean, text: AppString, delegated: ContentSink<T>
        ): SelectableViewModel<T> {
            return SelectableViewModelImpl(
                content, id, divider, selected, activated, text, delegated
            )
        }
    }
}
