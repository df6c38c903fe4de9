/*
 * Backs the deposit alert settings screen. A store built from the saved state tracks the update
 * request, and its state stream is turned into loading, success and error outputs. The user edits
 * the amount text, which drives validity and can have its sign flipped. onClickSetMyCard parses
 * that text and sends it to the store as an update event.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import account.product.Product.Deposit
import app.async2.toSignedLongOrNull
import app.authflow.AppStateMachine
import app.authflow.SessionState
import mycard.settings.deposit.DepositCardSettingEvent
import mycard.settings.deposit.DepositCardSettingState
import mycard.settings.deposit.DepositCardSettingStore as DepositCardSettingStateMachine
import app.di.modules.KeyedFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createInitialStateMachine
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DepositCardSettingViewModel(
    appStateMachine: AppStateMachine,
    factory: KeyedFactory<DepositCardSettingStateMachine, DepositCardSettingState>,
    val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Read lazily, so a missing keyInfo argument throws IllegalArgumentException on first access
     * rather than at construction.
     */
    private val keyInfo: String by lazy { requireNotNull(stateHandle.get<String>("keyInfo")) }
    private val keyParameters: Deposit? = stateHandle.get<Deposit>("keyParameters")
    internal val stateMachine: DepositCardSettingStateMachine by factory.createInitialStateMachine(stateHandle) {
        DepositCardSettingState.None(keyInfo, keyParameters?.alertAmount)
    }

    val isLoading: LiveData<Boolean> = stateMachine.observeState()
        .map { it is DepositCardSettingState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Each Success state first clears the session through the app state machine, then its new card
     * info is wrapped in an Event.
     */
    val isSuccess: LiveData<Event<MyCardInfo>> = stateMachine.observeState()
        .filterIsInstance<DepositCardSettingState.Success>()
        .onEach { appStateMachine.dispatch(SessionState.Cleared) }
        .map { Event(it.newMyCardInfo) }
        .asLiveData(viewModelScope.coroutineContext)

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>>
        get() = _closeEvent

    /**
     * Starts from the stored alert amount; with no parameters the formatter receives an empty
     * string.
     */
    val depositAmount = MutableLiveData(Formatter.SignedYen.format(keyParameters?.alertAmount?.toString().orEmpty()))
    val maxLength = MutableLiveData(19)

    val isValid: LiveData<Boolean> = Transformations.map(depositAmount) { it.toSignedLongOrNull() != null }

    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // Every Error state is passed to handleError, for as long as viewModelScope is active.
        stateMachine.observeState()
            .onEach {
                if (it is DepositCardSettingState.Error) {
                    handleError(it.throwable)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Flips the sign by adding or removing a leading minus, e.g. "500" becomes "-500" and back,
     * keeping maxLength in step.
     */
    fun toggleSign() {
        val str = depositAmount.value.orEmpty()
        if (str.startsWith("-")) {
            depositAmount.value = str.removePrefix("-")
            maxLength.value = 19
        } else {
            depositAmount.value = "-$str"
            // One more character for the leading minus sign
            maxLength.value = 20
        }
    }

    fun onClickSetMyCard() {
        viewModelScope.launch {
            // Throws IllegalArgumentException inside the coroutine if the text does not parse;
            // isValid reports the same check.
            val amount = requireNotNull(depositAmount.value?.toSignedLongOrNull())
            stateMachine.dispatch(DepositCardSettingEvent.UpdateAlert(amount))
        }
    }

    fun triggerClose() {
        _closeEvent.value = Event(Unit)
    }

}
