/*
 * Supplies the licenses screen with its item list and a close event. The list is built once, at
 * construction, from the licenses in the state machine's current state, so later state changes
 * don't alter it. requestDismiss posts a one-shot Event for the screen to observe.
 */
package jp.co.qualatro.rgra.feature.settings.licenses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.di.modules.SimpleFactory
import licensestate.LicensesState
import licensestate.LicensesStateMachine
import licenseitem.LicenseItem
import licenseitem.LicenseItemFactory

class LicensesViewModel(
    stateMachineFactory: SimpleFactory<LicensesStateMachine>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val uiState = FragmentStateMachineFactory.createSavedIdStateMachine(
        factory = stateMachineFactory,
        savedStateHandle = savedStateHandle
    )


    private val _licenses = mutableListOf<LicenseItem>().apply {
        // The cast throws if the current state isn't LicensesState; each entry's name becomes the
        // item's key.
        val keys = (uiState.value.state as LicensesState).licenses

        keys.forEach {
            this.add(
                LicenseItemFactory.create(
                    key = it.name,
                    copyright = it.copyrightHolder,
                    url = it.licenseUrl
                )
            )
        }
    }
    /**
     * A read-only view of the same mutable list, not a copy.
     */
    val licenses: List<LicenseItem> = _licenses

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>>
        get() = _closeEvent

    fun requestDismiss() {
        _closeEvent.value = Event(Unit)
    }
}
