/*
 * Backs one selectable occupation row that always stands for the self-employed class. Its selected
 * flag, activated flag and label live together in a single LiveData of State2; isSelected,
 * isActivated and text are mapped from it and emit only when their own value changes. applyState
 * replaces that whole state, while a click pushes the self-employed class into the delegated
 * ContentSink instead of changing the state here. Error messages and the error count come from the
 * delegate source unchanged.
 */
package app.occupation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.list.ContentSink
import app.ui.list.Divider
import app.ui.list.SelectableViewModel.State2
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.OccupationClass

class OccupationViewModelImpl(
    private val occupationId: Long,
    override val divider: Divider,
    selected: Boolean,
    enabled: Boolean,
    label: AppString,
    private val delegated: ContentSink<in OccupationClass>,
    private val delegate: OccupationSource
) : OccupationViewModel,
    ContentSink<OccupationClass>,
    OccupationSource {
    override val content: OccupationClass = OccupationClass.SelfEmployed
    /**
     * Starts filled from the constructor flags, so its value is non-null unless something later
     * sets null; state and variableValues rely on that through requireNotNull.
     */
    private val stateData: MutableLiveData<State2> = MutableLiveData<State2>(
        State2(
            selected,
            enabled,
            label
        )
    )
    override val isSelected: LiveData<Boolean> =
        Transformations.distinctUntilChanged(Transformations.map(stateData, FirstFlagSelector()))
    override val isActivated: LiveData<Boolean> =
        Transformations.distinctUntilChanged(Transformations.map(stateData, SecondFlagSelector()))
    override val text: LiveData<AppString> =
        Transformations.distinctUntilChanged(Transformations.map(stateData, TextSelector()))

    override val state: State2
        get() = requireNotNull(stateData.value)

    override val id: Long
        get() = occupationId

    /**
     * Returns newState only when its selected flag matches the current one, and null when there is
     * no current state or the selection differs. Example: current selected=true with newState
     * selected=false gives null.
     */
    fun filterState(newState: State2): State2? {
        val newSelected = newState.selected
        val current = stateData.value
        if (current == null || newSelected != current.selected) {
            return null
        }
        return newState
    }

    // StatefulItem's change is non-null: a changed selection gives the new state whole.
    override fun computeChange(other: State2): State2 = filterState(other) ?: other

    // Current state values: selected flag, activated flag and text.
    override val variableValues: Array<Any?>
        get() = arrayOf(
            requireNotNull(stateData.value).selected,
            requireNotNull(stateData.value).activated,
            requireNotNull(stateData.value).text
        )

    /**
     * Does not touch stateData; applyState is the only place the row's state is replaced.
     */
    override fun setContent(occupationClass: OccupationClass) {
        this.delegated.setContent(occupationClass)
    }

    override fun onClick() {
        setContent(this.content)
    }

    override fun applyState(newState: State2) {
        stateData.value = newState
    }

    private class FirstFlagSelector :
        androidx.arch.core.util.Function<State2, Boolean> {
        override fun apply(input: State2): Boolean {
            return input.selected
        }
    }

    private class SecondFlagSelector :
        androidx.arch.core.util.Function<State2, Boolean> {
        override fun apply(input: State2): Boolean {
            return input.activated
        }
    }

    private class TextSelector :
        androidx.arch.core.util.Function<State2, AppString> {
        override fun apply(input: State2): AppString {
            return input.text
        }
    }

    override val errorCount: MutableLiveData<Int>
        get() = delegate.errorCount

    override fun getErrorMessages(): List<AppString> {
        return delegate.getErrorMessages()
    }
}
