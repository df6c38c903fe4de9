/*
 * Holds the form for changing or restarting a savings transfer condition: a monthly amount and a
 * day of the month. Store states come through one shared flow, which is mapped into loading and
 * confirm-enabled LiveData and also watched for errors. The user's amount and day position live in
 * SavedStateHandle-backed LiveData, so they come back after the process is recreated. The init
 * block starts the store, and onClickConfirm turns the inputs into a TransferAction and dispatches
 * it. The outcome then returns through the same state flow.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.async2.toDigitsLong
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.dialog.stringId
import app.request.TransferAction
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAmountSource
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AppStringListProvider
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.dayOfMonthLabel
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import pelrorix.UpdPelroRixStore
import pelrorix.UpdateConditionEvent
import pelrorix.UpdateConditionState

class ChangeConditionsViewModel(
        appStateMachine: AppStateMachine,
        storeFactory: SimpleFactory<UpdPelroRixStore>,
        private val stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine),
        UpdateConditionsView, AddSavingAmountSource, AppStringListProvider {

    /**
     * The store is built on the first access to value, and the stateFlow initializer below makes
     * that access during construction.
     */
    internal val stateMachine: Lazy<UpdPelroRixStore> = FragmentStateMachineFactory
            .createSavedIdStateMachine(storeFactory, stateHandle)

    /**
     * One upstream collection is shared by the error handler, the loading flow and the confirm
     * flow. Replay 1 gives a late subscriber the latest state, and WhileSubscribed stops the
     * upstream when nothing is collecting.
     */
    private val stateFlow = stateMachine.value.observeState()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Construction fails with IllegalArgumentException when the key is absent.
     */
    private val accountNo = requireNotNull(stateHandle.get<String>("keyAccountNo"))
    /**
     * A null condition later selects TransferAction.Restart instead of Change in onClickConfirm.
     */
    private val conditions = stateHandle.getLiveData<FixedDepositBalance.Savings.Condition?>("keyConditions")

    private val _dayPickerEvents = MutableLiveData<Event<Int>>()
    val dayPickerEvents: LiveData<Event<Int>> get() = _dayPickerEvents

    private val _backEvents = MutableLiveData<Event<Unit>>()
    val backEvents: LiveData<Event<Unit>> get() = _backEvents

    private val _confirmEvents = MutableLiveData<Event<Unit>>()
    val confirmEvents: LiveData<Event<Unit>> get() = _confirmEvents

    /**
     * The flow is collected only while the LiveData has an active observer.
     */
    private val _loadingState = LoadingStateFlow(stateFlow).asLiveData(viewModelScope.coroutineContext)
    val loadingState: LiveData<Boolean> get() = _loadingState

    /**
     * Only Success states get through, so the value stays at the last Success's isExecuted while
     * Loading or Error states arrive.
     */
    private val _confirmEnabled =
            ValidStateFlow(ConfirmFlowFilter(stateFlow))
                    .asLiveData(viewModelScope.coroutineContext)
    val confirmEnabled: LiveData<Boolean> get() = _confirmEnabled

    override val accountNumber: LiveData<String>

    /**
     * The default is used only when nothing is saved under the key. It formats the current
     * transfer amount, or an empty string when the condition or the amount is null.
     */
    private val amountText: MutableLiveData<String> = stateHandle.getLiveData(
            "KEY_SAVING_AMOUNT",
            Formatter.Yen.format(conditions.value?.usuallyMonthTransferAmount?.toString() ?: "")
    )
    override val message: MutableLiveData<String> get() = amountText

    /**
     * No code in this class assigns it, and summary stays silent until it holds a value.
     */
    private val amountValid = MutableLiveData<Boolean>()
    override val loading: MutableLiveData<Boolean> get() = amountValid

    private val _title = MutableLiveData<String>()

    val title: LiveData<String> get() = _title

    private val selectedDatePosition: MutableLiveData<Int>

    override val selectedAppStringDate: LiveData<AppString>

    ////////////////////////////////////////////////////////////////////////////////////////////////

    init {
        accountNumber = Transformations.map(conditions, ConditionAmountFormatter())

        // The position indexes both DayOfMonth.values() and options. It starts at the existing
        // transfer date's ordinal, or 0 when there is no condition.
        selectedDatePosition =
                stateHandle.getLiveData(
                        "KEY_SELECTED_DATE_POSITION",
                        this.conditions.value?.transferDate?.ordinal ?: 0
                )
        // The lambda runs only once the LiveData is observed, after construction. By then
        // dayOfMonthLabels, which is declared below this init block, has been initialized.
        selectedAppStringDate = Transformations.map(selectedDatePosition) { options[it] }

        viewModelScope.launch {
            stateMachine.value.initialize()
        }
        // Only Error states are acted on here. Collecting in viewModelScope also keeps the shared
        // flow subscribed for the ViewModel's lifetime.
        stateFlow.onEach { state ->
            if (state is UpdateConditionState.Error) {
                handleError(state.throwable)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The labels follow DayOfMonth.values() order, so one position picks both the shown label and
     * the enum sent in onClickConfirm.
     */
    private val dayOfMonthLabels = DayOfMonth.values().map { it.dayOfMonthLabel() }

    override val options: List<AppString>
        get() = dayOfMonthLabels

    override fun proceed() {
        _dayPickerEvents.value = Event(R.id.days)
    }

    override val condition: LiveData<FixedDepositBalance.Savings.Condition?>
        get() = conditions

    override val termIndex: MutableLiveData<Int> get() = selectedDatePosition

    override fun reset() {
        _confirmEvents.value = Event(Unit)
    }

    private val amountValidation: LiveData<Boolean> = Transformations.map(amountText, AmountInputValidator())

    override val submitEnabled: LiveData<Boolean>
        get() = amountValidation

    private class AmountInputValidator : Function<String, Boolean> {

        /**
         * Unparseable text counts as 0 and fails. For example, 5000 passes, 5500 fails as it is
         * not a multiple of 1000, and 3,000,000 fails as it is above the range.
         */
        override fun apply(text: String): Boolean {
            val value = text.toDigitsLong() ?: 0L
            return value in 5000..2_999_999 && value % 1000 == 0L
        }
    }

    // The amount error is shown only when both sources are false.
    override val summary: LiveData<InputState> = amountValidation.let { validation ->
        MediatorLiveData<InputState>().apply {
            // Both sources share the same logic, which always reads the current values of both
            // rather than the value that changed.
            arrayOf(amountValid, validation).forEach {
                val observer = Observer<Any?> {
                    val valid1 = amountValid.value
                    val valid2 = validation.value
                    // Nothing is emitted until both sources have a value.
                    if (valid1 != null && valid2 != null) {
                        value = if (valid1 || valid2)
                            InputState()
                        else
                            InputState(
                                    true,
                                    stringId(R.string.error_account_number_input_number_saving_account_fixed_deposit_saving_main),
                                    true
                            )
                    }
                }
                addSource(it, observer)
            }
        }.distinctUntilChanged()
    }

    override fun onDismissClicked() {
        // 閉じる
        _backEvents.value = Event(Unit)
    }

    override fun onClickConfirm() {
        // This throws when the position is null or lies outside DayOfMonth.values().
        val month = DayOfMonth.values()[requireNotNull(selectedDatePosition.value)]
        // This throws when the text is null or toDigitsLong returns null for it.
        val amount = requireNotNull(amountText.value?.toDigitsLong())

        val action = when (conditions.value) {
            null ->
                TransferAction.Restart(accountNo, month, amount)
            else ->
                TransferAction.Change(accountNo, month, amount)
        }

        // The result of the dispatch arrives as new states on stateFlow, not as a return value
        // here.
        viewModelScope.launch {
            stateMachine.value.dispatch(UpdateConditionEvent.UpdateCondition(action))
        }
    }

    private class ConfirmFlowFilter(
            private val flow: Flow<UpdateConditionState>,
    ) : Flow<UpdateConditionState.Success> {
        /**
         * Each upstream state goes through the collector below, which forwards only Success
         * values.
         */
        override suspend fun collect(collector: FlowCollector<UpdateConditionState.Success>) =
                flow.collect(ConfirmFlowFilterCollector(collector))

        class ConfirmFlowFilterCollector<T>(private val collector: FlowCollector<UpdateConditionState.Success>) : FlowCollector<T> {
            override suspend fun emit(value: T) = when (value) {
                is UpdateConditionState.Success -> collector.emit(value)
                else -> Unit
            }
        }
    }

    private class ValidStateFlow(
            private val flow: Flow<UpdateConditionState.Success>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
                flow.collect(ValidStateCollector(collector))

        class ValidStateCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast depends on the upstream emitting only Success, which ConfirmFlowFilter
                // provides in confirmEnabled.
                collector.emit((value as UpdateConditionState.Success).isExecuted)
            }
        }
    }

    private class ConditionAmountFormatter : Function<FixedDepositBalance.Savings.Condition?, String> {
        /**
         * A null condition or a null amount gives Formatter.Yen.format("").
         */
        override fun apply(condition: FixedDepositBalance.Savings.Condition?): String =
                Formatter.Yen.format(condition?.usuallyMonthTransferAmount?.toString() ?: "")
    }

    class LoadingStateFlow(private val flow: Flow<UpdateConditionState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) =
                flow.collect(LoadingStateCollector(collector))

        class LoadingStateCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
            // This emits true for Loading and false for any other state, so every state change
            // updates the loading flag.
            override suspend fun emit(value: T) =
                    collector.emit(value is UpdateConditionState.Loading)
        }
    }
}
