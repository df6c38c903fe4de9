/*
 * Backs the add-savings-account screen: it holds the monthly amount, deposit day and initial
 * deposit inputs in the SavedStateHandle and derives from them whether each input is valid and
 * what error state it shows. The state holder's states are collected once and shared by the
 * confirm flows, the saving plan flow and the init collector. A confirm dispatches AddAccount with
 * the parsed inputs, and single-use Event values carry navigation, snackbar and close requests to
 * the view.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.async2.toDigitsLong
import app.async2.withPrevious
import app.dialog.createSavedIdStateMachine
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.ViewUtils
import app.di.modules.SimpleFactory
import app.savings.addaccount.AccountState
import app.savings.addaccount.AddSavingAccountStateMachine
import app.savings.addaccount.TermsLoadState
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class AddSavingAccountViewModel(
    internal val appStateMachine: AppStateMachine,
    factory: SimpleFactory<AddSavingAccountStateMachine>,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine),
    AddSavingAmountSource,
    AppStringListProvider,
    SavingAddAccountViewModel {

    internal val stateHolder by createSavedIdStateMachine(factory, stateHandle)

    /**
     * Replay of 1 gives each new collector the latest state, and WhileSubscribed stops upstream
     * collection once no collector is left.
     */
    private val uiEvents = stateHolder.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    val snackbarMessageEvent =
        MutableLiveData<Event<Int>>()

    val termsNavigationEvent =
        MutableLiveData<Event<Unit>>()

    val closeEvent =
        MutableLiveData<Event<Unit>>()


    val confirmNavigationEvent =
        MutableLiveData<Event<Unit>>()

    val errorDialogEvent = MutableLiveData<Event<Pair<Throwable?, (() -> Unit)?>>>()
    override val loading = MutableLiveData<Boolean>()

    /**
     * Values kept in the SavedStateHandle survive process recreation.
     */
    override val message: MutableLiveData<String> =
        stateHandle.getLiveData("KEY_SAVING_AMOUNT")

    override val options = DayOfMonth.values().map { it.dayOfMonthLabel() }

    /**
     * An empty or unparseable amount counts as 0 and disables submit; for example 12000 passes,
     * while 12500 fails the multiple-of-1000 rule and 3000000 is above the range.
     */
    override val submitEnabled = message.map { amountStr ->
        val amount = amountStr.toDigitsLong() ?: 0L
        amount in 5000..2_999_999 && amount % 1000 == 0L
    }

    /**
     * Emits nothing until both sources have a value; the error shows only when not loading and
     * submit is disabled.
     */
    override val summary = MediatorLiveData<InputState>().apply {
        fun update() {
            val loading = loading.value
            val submitEnabled = submitEnabled.value
            if (loading != null && submitEnabled != null) {
                value = if (!loading && !submitEnabled) {
                    InputState(
                        true,
                        ViewUtils.stringRes(2131886460),
                        true
                    )
                } else {
                    InputState()
                }

            }
        }
        listOf(loading, submitEnabled).forEach { addSource(it) { update() } }
    }.distinctUntilChanged()

    override val termIndex: MutableLiveData<Int> = stateHandle.getLiveData("KEY_SELECTED_DATE_POSITION")


    /**
     * The saved position indexes options, so it must lie within the DayOfMonth range.
     */
    override val selectedAppStringDate = termIndex.map {
        options[it]
    }

    override val initialDepositInput: MutableLiveData<String> =
        stateHandle.getLiveData("KEY_INITIAL_DEPOSIT_AMOUNT")

    val depositInputChanged = MutableLiveData<Boolean>()

    /**
     * Unlike the monthly amount, no multiple-of-1000 rule applies here, so for example 150 is
     * valid.
     */
    val depositValid = initialDepositInput.map { amountStr ->
        val amount = amountStr.toDigitsLong() ?: 0L
        amount in 100..2_999_999
    }

    /**
     * True only while the holder is in Reset or LoadingTerms.
     */
    val confirmEnabledFlow = uiEvents.map {
        it is TermsLoadState.Reset || it is TermsLoadState.TermsState.LoadingTerms
    }

    /**
     * Emits only on a Reset to SuccessTerms transition, wrapping needShowTerms in an Event so that
     * it is consumed once; every other pair of states maps to null and is dropped.
     */
    val confirmEnabled = uiEvents
        .withPrevious()
        .mapNotNull {
            val prev = it.prev
            val current = it.current
            if (prev is TermsLoadState.Reset && current is TermsLoadState.TermsState.SuccessTerms) {
                Event(current.needShowTerms)
            } else {
                null
            }
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * The error shows only when depositInputChanged is false and the deposit is invalid, and only
     * after both sources have a value.
     */
    val depositErrorState = MediatorLiveData<InputState>().apply {
        fun update() {
            val valid = depositValid.value

            val changed = depositInputChanged.value

            if (valid != null  && changed != null) {
                value = if (!changed && !valid) {
                    InputState(
                        true,
                        ViewUtils.stringRes(2131886496),
                        true
                    )
                } else {
                    InputState()
                }

            }
        }
        listOf(depositInputChanged, depositValid).forEach { addSource(it) { update() } }
    }.distinctUntilChanged()

    /**
     * Takes the result of the first Success state only and then completes.
     */
    val savingPlanFlow = uiEvents.filterIsInstance<TermsLoadState.Success>().map { it.result }.take(1)


    init {
        viewModelScope.launch { stateHolder.initialize() }
        // Errors of the terms lookup and of the opening go to the shared error handling; an
        // executed opening refreshes the session.
        uiEvents.onEach { state -> onTermsLoadState(state) }.launchIn(viewModelScope)
    }

    override fun reset() {
        closeEvent.value = Event(Unit)
    }

    override fun onClickConfirm() {
        viewModelScope.launch {
            // Each requireNotNull throws if its input is missing or does not parse, so all three
            // inputs must be set before a confirm.
            stateHolder.dispatch(
                AccountState.AddAccount(
                    requireNotNull(initialDepositInput.value?.toDigitsLong()),
                    DayOfMonth.values()[requireNotNull(termIndex.value)],
                    requireNotNull(message.value?.toDigitsLong())
                )
            )
        }
    }

    override fun onTermsClick() {
        termsNavigationEvent.value =
            Event(Unit)
    }

    fun onClickGoToTermsOrConfirm() {
        viewModelScope.launch {
            // Dispatches Idle to the holder.
            stateHolder.dispatch(AccountState.Idle)
        }
    }

    fun triggerConfirmNavigation() {
        confirmNavigationEvent.value = Event(Unit)
    }

    fun triggerTermsNavigation() {
        termsNavigationEvent.value = Event(Unit)
    }

    override fun proceed() {
        // Clears the deposit input, which updates depositValid and depositErrorState.
        initialDepositInput.value = ""
        snackbarMessageEvent.value =
            Event(2131296318)
    }

}
