/*
 * Drives the stop-conditions screen from an UpdPelroRixStore created through
 * createSavedIdStateMachine. The store's state flow is shared once and fanned out into a loading
 * flag, a completion flag and StopConditionsStateCollector. The store is initialized in init,
 * after these properties are set up, since property initializers run first in declaration order.
 * The account number comes from the saved state under keyAccountNo.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.di.modules.SimpleFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import pelrorix.UpdPelroRixStore
import pelrorix.UpdateConditionState

class StopConditionsViewModel @Inject constructor(appStateMachine: AppStateMachine, updPelroRixStoreFactory: SimpleFactory<UpdPelroRixStore>, stateHandle: SavedStateHandle) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * This is lazy, but conditionState reads it at once, so the store is created during
     * construction.
     */
    private val savedStateMachine: Lazy<UpdPelroRixStore> =  createSavedIdStateMachine(updPelroRixStoreFactory, stateHandle)
    internal val currentState: UpdPelroRixStore get() = savedStateMachine.value

    // The latest state is replayed to every new collector.
    private val conditionState: SharedFlow<UpdateConditionState> = savedStateMachine.value.observeState().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * requireNotNull throws IllegalArgumentException when keyAccountNo is missing, which fails
     * ViewModel creation.
     */
    internal val accountNo: String = requireNotNull(stateHandle.get<String>("keyAccountNo"))

    private val interruptionVisible: LiveData<Boolean> = InterruptionFlow(conditionState).asLiveData(viewModelScope.coroutineContext)
    fun getInterruptionVisible(): LiveData<Boolean> = interruptionVisible

    /**
     * Only Success states reach SuccessFlow, whose cast depends on that filter; the emitted value
     * is isExecuted.
     */
    val completionFlag: LiveData<Boolean> = SuccessFlow(ConditionFilterFlow(conditionState)).asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch { currentState.initialize() }

        conditionState.onEach(StopConditionsStateCollector(this)::collect).launchIn(viewModelScope)
    }
}
