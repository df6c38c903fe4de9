/*
 * Exposes a borrowing state machine to the loans screen as LiveData: a loading flag, a visibility
 * flag and a flat list of header, card loan and housing loan rows built from each Loaded.Data
 * state. The machine comes from the factory and the saved state handle. It is started in init, and
 * every Error state it emits goes to the inherited handleError. User input flows back as actions
 * or one-off events: a refresh dispatches Refresh, an application row tracks an analytics event
 * and posts a message id, and the simulate button posts a web view feature. The companion lets
 * other code in the module reach the private machine and the error path.
 */
package jp.co.qualatro.rgra.feature.borrowing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent.OpenBrowserLanroTroAplEvent
import app.analytics2.AnalyticsEvent.OpenBrowserHousingLoanAplEvent
import app.analytics2.EventTracker
import app.authflow.AppStateMachine
import app.borrowing.BorrowingAction
import app.borrowing.BorrowingState
import app.borrowing.BorrowingStateMachine
import app.di.modules.SimpleFactory
import app.dialog.DismissableFlowLiveData
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.dialog.ViewUtils.stringValue
import app.dialog.stringId
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.webview.feature.HousingLoanSimulation
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BorrowingViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<BorrowingStateMachine>,
    dispatcher: CoroutineDispatcher,
    private val eventTracker: EventTracker,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), BorrowingAdapterListener {

    /**
     * Holder built from the factory and the saved state handle; every use below goes through its
     * value, and the property initializers that follow already read it during construction.
     */
    private val stateMachineLazy = createSavedIdStateMachine(stateMachineFactory, stateHandle)

    private val stateMachine
        get() = stateMachineLazy.value

    private val _webViewFeatureEvent = MutableLiveData<Event<WebViewFeature>>()
    val webViewFeatureEvent: LiveData<Event<WebViewFeature>>
        get() = _webViewFeatureEvent

    /**
     * True only while the state is Loading; every other state, errors included, maps to false.
     */
    val loading: LiveData<Boolean> = stateMachine.observeState()
        .map { it is BorrowingState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The predicate yields false only for Loaded.Empty, so an empty result hides the content while
     * any other state, Loading included, shows it.
     */
    val visible: MutableLiveData<Boolean> = DismissableFlowLiveData.create(this, stateMachine.observeState()) {
        it !is BorrowingState.Loaded.Empty
    }

    private val _messageId = MutableLiveData<Event<Int>>()
    val messageId: LiveData<Event<Int>>
        get() = _messageId

    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>>
        get() = _refreshEvent

    /**
     * States that are not Loaded.Data emit nothing here, so the last built list stays in place
     * through them.
     */
    val items: LiveData<List<BorrowingItem>> = stateMachine.observeState()
        .filterIsInstance<BorrowingState.Loaded.Data>()
        .map { loaded ->
            val info = loaded.info
            // Three groups flattened into one list: the header, then a card loan section and a
            // housing loan section, each a section header followed by one row per loan, or by one
            // placeholder row when that list is empty. With one card loan and no housing loans the
            // result is Header, SectionHeader, LanroTroContent, SectionHeader, placeholder
            // HousingLoanContent.
            listOf(
                listOf(BorrowingItem.Header(info.totalBalance, info.currentDatetime)),
                listOf<BorrowingItem>(
                    BorrowingItem.SectionHeader(R.string.borrowing_section_header_card_loan),
                    *(
                        info.lanroTroList.map {
                            // A blank formatter result is shown as "-"; the available amount below
                            // gets no such fallback.
                            val debtBalance = Formatter.Yen.format(it.debtBalance.toString()).ifEmpty { "-" }
                            val usePossibleAmount = Formatter.Yen.format(it.usePossibleAmount.toString())
                            BorrowingItem.LanroTroContent(
                                title = it.productName,
                                titlePlaceholder = R.string.borrowing_card_loan_label,
                                subtitle = "",
                                isVisibleSubtitle = false,
                                body = stringValue(debtBalance),
                                bodyTextColor = R.color.mpp_coolgray,
                                isVisibleSuffix = true,
                                additionalText = usePossibleAmount,
                                isVisibleAdditional = true,
                                isEnabled = false,
                                divider = BorrowingDivider.Common
                            )
                        }.ifEmpty {
                            // The placeholder has an empty title and shows the empty message in
                            // gray by resource id; it is the only card loan row with isEnabled
                            // true.
                            listOf(
                                BorrowingItem.LanroTroContent(
                                    title = "",
                                    titlePlaceholder = R.string.borrowing_card_loan_label,
                                    subtitle = "",
                                    isVisibleSubtitle = false,
                                    body = stringId(R.string.borrowing_loan_empty_message),
                                    bodyTextColor = R.color.mpp_gray,
                                    isVisibleSuffix = false,
                                    additionalText = "",
                                    isVisibleAdditional = false,
                                    isEnabled = true,
                                    divider = BorrowingDivider.Common
                                )
                            )
                        }
                        ).toTypedArray()
                ),
                listOf<BorrowingItem>(
                    BorrowingItem.SectionHeader(R.string.borrowing_section_header_housing_loan),
                    *(
                        info.housingLoanList.map {
                            // A null reference number shows as "-" in the subtitle but is stored
                            // as an empty string in referenceNo.
                            val referenceNo = it.referenceNo
                            val debtBalance = Formatter.Yen.format(it.debtBalance.toString()).ifEmpty { "-" }
                            BorrowingItem.HousingLoanContent(
                                title = it.productName,
                                titlePlaceholder = R.string.borrowing_housing_loan_label,
                                subtitle = referenceNo ?: "-",
                                isVisibleSubtitle = true,
                                body = stringValue(debtBalance),
                                bodyTextColor = R.color.mpp_coolgray,
                                isVisibleSuffix = true,
                                additionalText = "",
                                isVisibleAdditional = false,
                                isEnabled = false,
                                referenceNo = referenceNo ?: "",
                                isApplication = false,
                                divider = BorrowingDivider.Common
                            )
                        }.ifEmpty {
                            // The housing placeholder is the only row with isApplication true,
                            // which is what onContentSelected checks before tracking and posting
                            // the application message.
                            listOf(
                                BorrowingItem.HousingLoanContent(
                                    title = "",
                                    titlePlaceholder = R.string.borrowing_housing_loan_label,
                                    subtitle = "",
                                    isVisibleSubtitle = false,
                                    body = stringId(R.string.borrowing_loan_empty_message),
                                    bodyTextColor = R.color.mpp_gray,
                                    isVisibleSuffix = false,
                                    additionalText = "",
                                    isVisibleAdditional = false,
                                    isEnabled = true,
                                    referenceNo = "",
                                    isApplication = true,
                                    divider = BorrowingDivider.Common
                                )
                            )
                        }
                        ).toTypedArray()

                )
            ).flatten().windowed(2, 1, true).map {
                // windowed(2, 1, true) pairs each row with the one after it and gives the last row
                // a window of its own, so there is one window per row: for rows A, B, C the
                // windows are [A, B], [B, C], [C]. The building runs on the injected dispatcher,
                // and a list equal to the previous one is not emitted again.
                BorrowingStateReducer(it)
            }
        }
        .flowOn(dispatcher)
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    init {
        // Initialization runs in a coroutine, while the start action below is dispatched directly
        // without waiting for it.
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // The machine waits in Idle until started; this loads the loans.
        stateMachine.dispatch(BorrowingAction.Load.StartStateMachine)
        // Each Error state is routed to handleError and other states are ignored here; the
        // collection lasts as long as viewModelScope.
        stateMachine.observeState()
            .onEach { state ->
                if (state is BorrowingState.Error) {
                    handleError(state.error)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Card loan rows always track the application event and post its message; housing rows do so
     * only when isApplication is set, and any other content is ignored.
     */
    override fun onContentSelected(content: LoanCardContent) {
        when (content) {
            is LanroTroCardContent -> {
                eventTracker.track(OpenBrowserLanroTroAplEvent)
                _messageId.value = Event(R.string.loan_mil_card_loan_apl)
            }
            is HousingLoanCardContent -> {
                if (content.isApplication) {
                    eventTracker.track(OpenBrowserHousingLoanAplEvent)
                    _messageId.value = Event(R.string.loan_mil_housing_loan_apl)
                }
            }
            else -> {}
        }
    }

    /**
     * Reads the machine's current state once instead of observing it; true only while
     * Loaded.Refreshing.
     */
    val borrowingInProgress: Boolean
        get() = stateMachine.state is BorrowingState.Loaded.Refreshing

    /**
     * Posts the housing loan simulation feature for an observer of webViewFeatureEvent to open.
     */
    fun onClickSimulate() {
        viewModelScope.launch {
            _webViewFeatureEvent.value = Event(HousingLoanSimulation)
        }
    }

    /**
     * The resulting states reach the screen through loading, visible and items.
     */
    fun onRefresh() {
        viewModelScope.launch {
            stateMachine.dispatch(BorrowingAction.Request.Refresh)
        }
    }

    /**
     * Only emits refreshEvent; unlike onRefresh it dispatches nothing to the machine.
     */
    fun fireRefresh() {
        _refreshEvent.value = Event(Unit)
    }

    companion object {
        /** The machine and the error path, for the extracted actions. */
        internal fun getStateMachineOf(viewModel: BorrowingViewModel): BorrowingStateMachine = viewModel.stateMachine

        /**
         * Forwards an error to handleError, the same path that Error states take in init.
         */
        internal fun handleErrorFor(viewModel: BorrowingViewModel, error: Throwable) = viewModel.handleError(error)
    }
}
