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
    label: AppString?,
    private val delegated: ContentSink<in OccupationClass>,
    private val delegate: OccupationSource
) : OccupationViewModel,
    ContentSink<OccupationClass>,
    OccupationSource {
    override val content: OccupationClass = OccupationClass.SelfEmployed
    /**
     * Holds selected, activated and text together. It is set at construction and only replaced
     * with non-null states, so the requireNotNull reads below hold.
     */
    private val stateData: MutableLiveData<State2> = MutableLiveData<State2>(
        State2(
            selected,
            enabled,
            label
        )
    )
    /**
     * Each exposed field emits only when its own part of the state actually changes.
     */
    override val isSelected: LiveData<Boolean> =
        Transformations.distinctUntilChanged(Transformations.map(stateData, FirstFlagSelector()))
    override val isActivated: LiveData<Boolean> =
        Transformations.distinctUntilChanged(Transformations.map(stateData, SecondFlagSelector()))
    override val text: LiveData<AppString?> =
        Transformations.distinctUntilChanged(Transformations.map(stateData, TextSelector()))

    override val state: State2
        get() = requireNotNull(stateData.value)

    override val id: Long
        get() = occupationId

    /**
     * A new state is accepted only while the selected flag stays the same. A change of selection,
     * or no current state, yields null.
     */
    override fun filterState(newState: State2): State2? {
        val newSelected = newState.isSelected
        val current = stateData.value
        if (current == null || newSelected != current.isSelected) {
            return null
        }
        return newState
    }

    // Current state values: selected flag, activated flag and text.
    override fun contentValues(): Array<Any?> {
        return arrayOf(
            requireNotNull(stateData.value).isSelected,
            requireNotNull(stateData.value).isActivated,
            requireNotNull(stateData.value).text
        )
    }

    /**
     * This forwards to the outer sink and does not touch this item's own state.
     */
    override fun select(occupationClass: OccupationClass) {
        this.delegated.select(occupationClass)
    }

    override fun onClick() {
        select(this.content)
    }

    override fun setState(newState: State2) {
        stateData.value = newState
    }

    private class FirstFlagSelector :
        androidx.arch.core.util.Function<State2, Boolean> {
        override fun apply(input: State2): Boolean {
            return input.isSelected
        }
    }

    private class SecondFlagSelector :
        androidx.arch.core.util.Function<State2, Boolean> {
        override fun apply(input: State2): Boolean {
            return input.isActivated
        }
    }

    private class TextSelector :
        androidx.arch.core.util.Function<State2, AppString?> {
        override fun apply(input: State2): AppString? {
            return input.text
        }
    }

    /**
     * This returns the delegate's own live data, so writes are seen by every holder of the same
     * source.
     */
    override val errorCount: MutableLiveData<Int>
        get() = delegate.errorCount

    override fun getErrorMessages(): List<AppString> {
        return delegate.getErrorMessages()
    }
}
