package jp.co.qualatro.rgra.feature.top.deposit.memo

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.authflow.AppStateMachine
import app.di.modules.KeyedFactory
import app.dialog.AndroidUtils
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.StateMachineUtils
import app.helpers.toErrorMessage
import app.statemachine.ErrorSource
import deposit.memo.DepositMemoStore
import deposit.memo.MemoAction
import deposit.memo.MemoState
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.jalmera.CharPairs
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch

class DepositMemoViewModel(
    appStateMachine: AppStateMachine,
    factory: KeyedFactory<DepositMemoStore, MemoState>,
    private val repository: CharPairs,
    private val stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * The screen cannot work without the deposit details; a missing argument throws
     * IllegalArgumentException here.
     */
    private val depositDetails =
        requireNotNull(stateHandle.get<TransactionDetail>(KEY_DEPOSIT_DETAILS))

    val isSpecialDeposit = depositDetails is TransactionDetail.Withdrawal

    private val stateMachine by StateMachineUtils.createInitialStateMachine(factory, stateHandle) {
        MemoState.Waiting(depositDetails)
    }

    private val _editing = stateHandle.getLiveData("keyIsEditing", false)
    val editing: LiveData<Boolean> get() = _editing

    private val _errorMessage = stateHandle.getLiveData<AppString>("KeyErrorMsg")
    val errorMessage: LiveData<AppString> get() = _errorMessage

    val memoField = stateHandle.getLiveData<String>("keyMemo")

    private val _completeEvent = MutableLiveData<Event<Unit>>()
    val completionEvent: LiveData<Event<Unit>> get() = _completeEvent

    var lastTransactionNo = stateHandle.get<String>("keyLastTransactionNo")
        private set

    /**
     * Only the first state fills the memo field, and only if it is empty, so text restored from
     * saved state is not overwritten by the stored memo.
     */
    val state: LiveData<MemoState> = stateMachine.observeState()
        .withIndex()
        .transform { (i, value) ->
            if (i == 0 && memoField.value.isNullOrEmpty()) {
                // save initial memo text
                memoField.value = value.details.memo.orEmpty()
            }
            emit(value)
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Withdrawals show the amount with a leading minus sign.
     */
    val amountText = state.map {
        (if (isSpecialDeposit) "-" else "") + Formatter.Yen.format(it.details.amount.toString())
    }
    val titleText = state.map { DateUtils.formatDateString(it.details.date) }
    val balanceText =
        state.map { Formatter.Yen.format(it.details.depositBalanceAfterTransaction.toString()) }
    val hasError = state.map { it.details.depositBalanceAfterTransaction != null }

    val busy = stateMachine.observeState()
        .map { it is MemoState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Counts visible code points rather than chars, so a character made of several chars counts
     * once.
     */
    val memoCount = memoField.map { AndroidUtils.countVisibleCodePoints(it) }

    init {
        viewModelScope.launch { stateMachine.initialize() }

        stateMachine.observeState()
            .onEach { s ->
                when (s) {
                    is ErrorSource -> when (val t = s.error) {
                        is MppRetryableException, is RetryableException ->
                            showErrorMessage(t)
                        else ->
                            handleError(t)
                    }
                    is MemoState.Complete -> {
                        _editing.value = false
                        _errorMessage.value = null
                        saveLastTransactionNo(s.details.transactionNo)
                        // Return the store to waiting after a save so the memo can be edited
                        // again; the transaction number is saved first.
                        stateMachine.dispatch(MemoAction.Start)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun showCompletion() {
        _completeEvent.value = Event(Unit)
    }

    fun startEditing() {
        _editing.value = true
    }

    fun onClickSave() {
        viewModelScope.launch {
            // Throws if no memo has been set yet.
            stateMachine.dispatch(MemoAction.UpdateMemo(requireNotNull(memoField.value)))
        }
    }

    fun onMemoChanged(memoMojiEditText: Editable) {
        // Newlines are removed from typed or pasted text, so the memo stays on one line.
        memoField.value = newlineMatcher.replace(memoMojiEditText.toString(), "")
    }

    fun showErrorMessage(throwable: Throwable) {
        viewModelScope.launch {
            _errorMessage.value = throwable.toErrorMessage().message
            // Retryable errors only show a message and reset the store; any other error goes to
            // handleError.
            stateMachine.dispatch(MemoAction.Reset)
        }
    }

    private fun saveLastTransactionNo(no: String) {
        lastTransactionNo = no
        // Kept in saved state so it survives process recreation.
        stateHandle.set("keyLastTransactionNo", no)
    }
}

private val newlineMatcher = "\n".toRegex()
private const val KEY_DEPOSIT_DETAILS = "KEY_DEPOSIT_DETAILS"
