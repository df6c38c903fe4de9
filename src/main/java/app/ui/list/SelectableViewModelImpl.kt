/*
 * Holds one State2 in a MutableLiveData and derives selected, activated and text LiveData from it,
 * each emitting only when its own field changes. applyState posts a new state, so the derived
 * streams and state update later on the main thread. A click forwards the content to the delegate
 * sink and does not touch state.
 */
package app.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import jp.co.qualatro.rgra.common.AppString
import widget.binding.StatefulItem

class SelectableViewModelImpl<T : Any>(
    override val content: T,
    override val id: Long,
    override val divider: Divider?,
    selected: Boolean,
    activated: Boolean,
    text: AppString,
    delegated: ContentSink<T>
) :
    StatefulItem<SelectableViewModel.State2>, ContentSink<T>, SelectableViewModel<T> {
    private val delegate: ContentSink<T>
    private val stateLive: MutableLiveData<SelectableViewModel.State2>
    private val selectedLive: LiveData<Boolean>
    private val activatedLive: LiveData<Boolean>
    private val textLive: LiveData<AppString>

    init {
        delegate = delegated
        stateLive = MutableLiveData(
            SelectableViewModel.State2(
                selected, activated, text
            )
        )
        // If only the text changes, selectedLive and activatedLive stay silent; the maps compute
        // only while observed.
        selectedLive = Transformations.distinctUntilChanged(Transformations.map(stateLive) { obj: SelectableViewModel.State2 ->
            obj.selected
        })
        activatedLive = Transformations.distinctUntilChanged(Transformations.map(stateLive) { obj: SelectableViewModel.State2 ->
            obj.activated
        })
        textLive = Transformations.distinctUntilChanged(Transformations.map(stateLive) { obj: SelectableViewModel.State2 -> obj.text })
    }

    override val isSelected: LiveData<Boolean>
        get() {
            return selectedLive
        }

    override val isActivated: LiveData<Boolean>
        get() {
            return activatedLive
        }

    /**
     * Passes this row's own content to the delegate; selection must be changed through applyState.
     */
    override fun onClick() {
        setContent(content)
    }

    override fun setContent(content: T) {
        delegate.setContent(content)
    }

    override val text: LiveData<AppString>
        get() {
            return textLive
        }

    /**
     * Non-null because init seeds a state and applyState only takes non-null values; each field is
     * read from the current value separately.
     */
    override val variableValues: Array<Any?>
        get() = arrayOf(
            requireNotNull(stateLive.value).selected, requireNotNull(stateLive.value).activated, requireNotNull(stateLive.value).text
        )

    override fun applyState(newState: SelectableViewModel.State2) {
        // postValue delivers later on the main thread, so reading state right after this call
        // still returns the old value.
        stateLive.postValue(newState)
    }

    override val state: SelectableViewModel.State2
        get() = requireNotNull(stateLive.value)

    /**
     * The new state is used unchanged, with no merge against the current one.
     */
    override fun computeChange(newState: SelectableViewModel.State2): SelectableViewModel.State2 {
        return newState
    }
}
