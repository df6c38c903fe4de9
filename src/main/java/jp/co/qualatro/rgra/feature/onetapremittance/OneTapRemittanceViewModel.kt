/*
 * Drives a one-tap remittance through a lazily created state machine that is backed by the
 * SavedStateHandle, and exposes its progress as LiveData. Submitting the password requests
 * transaction info for the stored card. The primary action advances whichever waiting state is
 * current. State observations feed the busy, result and details streams, and dismissing the result
 * dialog raises completionEvent.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SpecFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.StateMachineUtils
import app.dialog.FragmentStateFactory.createLazyStateMachine
import app.limit.OneTapTransactionInfo
import app.limit.RemittanceStatus
import app.onetap.remittance.OneTapRemittanceState
import app.onetap.remittance.RemittanceAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class OneTapRemittanceViewModel(
    internal val appStateMachine: AppStateMachine,
    specFactory: SpecFactory<OneTapRemittanceState, RemittanceAction>,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * isSubjectToSaving keeps Ready and Processing.Loading out of the saved state; every other
     * state qualifies for stateHandle.
     */
    private val machine by createLazyStateMachine(
        specFactory,
        stateHandle,
        viewModelScope,
        isSubjectToSaving = { state -> state !is OneTapRemittanceState.Ready && state !is OneTapRemittanceState.Processing.Loading }
    )

    internal val details = MutableLiveData<Event<OneTapTransactionInfo>>()

    val startedAuth: Boolean
        get() = stateHandle.get<Boolean>(keyStartedAuth) ?: false

    /* 取引に必要な口座詳細 */
    val detailsLiveData: LiveData<Event<OneTapTransactionInfo>> = details

    private val cardId: String by lazy {
        // requireNotNull throws IllegalArgumentException on first access when keyCardId is absent,
        // so the handle must carry it before submitPassword.
        requireNotNull(stateHandle.get<String>(keyCardId))
    }

    /** UI状態(true: 非同期処理中はスピナー表示) */
    val isBusy: LiveData<Boolean> = machine.observeState().map {
        // Ready and Loading both count as busy, so for example RemitWaiting emits false.
        it is OneTapRemittanceState.Ready || it is OneTapRemittanceState.Processing.Loading
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Only Success states emit a result: Approved maps to true and any other status maps to false.
     */
    private val result = machine.observeState()
        .filterIsInstance<OneTapRemittanceState.Processing.Success>()
        .map { Event(it.status is RemittanceStatus.Approved) }
        .asLiveData(viewModelScope.coroutineContext)

    private val completion = MutableLiveData<Event<Unit>>()

    init {
        // Both waiting states republish the transaction info for the confirm dialogs, errors go to
        // the shared API error handling, and a success refreshes the session's balances.
        machine.observeState()
            .onEach { state -> collectStateMachine(state) }
            .launchIn(viewModelScope)
    }

    /**
     * True only in ExceedLimitError; OnErrorLambda reads this to offer a limit change instead of
     * generic error handling.
     */
    val isAwaitingInput get() = machine.state is OneTapRemittanceState.ExceedLimitError

    /* 可否、手続き完了フラグ */
    val isApprovedLiveData: LiveData<Event<Boolean>> get() = result

    fun onResultDialogDismissed() {
        completion.value = Event(Unit)
    }

    val completionEvent: LiveData<Event<Unit>> get() = completion

    fun submitPassword(password: String) {
        machine.dispatch(RemittanceAction.TrxInfoRequest(cardId, password))
    }

    /**
     * In RetryWaiting the press dismisses, and in RemitWaiting it starts the remittance; in any
     * other state it is ignored.
     */
    fun onPrimaryAction() {
        val state = machine.state
        if (state is OneTapRemittanceState.Processing.RetryWaiting) {
            machine.dispatch(RemittanceAction.Dismiss)
        } else if (state is OneTapRemittanceState.Processing.RemitWaiting) {
            machine.dispatch(RemittanceAction.Start)
        }
    }

    fun retryLoad() {
        // Warnings [A, B] become [B], and [A] becomes empty, so the execute dialog follows; with
        // no current value, details is set to null.
        details.value = details.value?.peekContent()?.let { info ->
            val warningMessages = info.warningMessages.drop(1)
            StateMachineUtils.wrap(info.copy(warningMessages = warningMessages))
        }
    }

    fun onAuthStarted() {
        stateHandle[keyStartedAuth] = true
    }

    private companion object {
        const val keyStartedAuth = "keyStartedAuth"

        const val keyCardId = "keyCardId"
    }
}
