/*
 * Runs a statement state machine for one month's withdrawal details and turns its states into
 * screen data. The month comes from the saved-state handle. Each state the machine emits feeds
 * several flows: a loading flag merged with a manual busy flag, an empty-state flow that rebuilds
 * the detail rows, a filtered state flow, error handling, and a busy message forwarded to a shared
 * flow. Construction starts the machine, and refresh stores a new month before dispatching an
 * action.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async2.stateInL
import app.authflow.AppStateMachine
import app.di.modules.KeyedFactory
import app.dialog.HandleApiErrorViewModel
import app.dialog.StateMachineUtils
import app.dialog.createLiveDataWithDismiss
import app.statemachine.ErrorSource
import app.statement.AnalysisDetailListState
import app.statement.StatementState
import app.statement.StatementStore
import app.withdrawal.ui.WithdrawalDetailViewModel
import app.withdrawal.ui.WithdrawalScreenViewModel
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AnalysisDetailMonthlyViewModel(
    appStateMachine: AppStateMachine,
    statementStoreFactory: KeyedFactory<StatementStore, StatementState>,
    private val busyMsg: MutableStateFlow<String>,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine),
    WithdrawalScreenViewModel {

    /**
     * The machine is keyed by the saved month's inquiry year-month and starts in Idle with that
     * data, so KEY_MONTHLY_DATA must already be in the handle when this delegate first runs.
     */
    internal val service by StateMachineUtils.createInitialStateMachine<StatementState, StatementStore>(
        factory = statementStoreFactory,
        savedStateHandle = stateHandle,
        key = monthlyData.inquiryYearMonth
    ) { StatementState.Idle(monthlyData) }

    override var details: List<WithdrawalDetailViewModel> = listOf()
        private set

    private val busy: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Merged sources emit as they arrive, so the latest value wins: a RefreshLoading state emits
     * false, any other state emits true, and markBusy emits true.
     */
    private val loadingFlow = merge(
        service.observeState().map { it !is StatementState.Loaded.RefreshLoading },
        busy
    )
    val loading = createLiveDataWithDismiss(loadingFlow) { it }
    val refreshing = MutableLiveData(false)

    // emptyStateでdetailsが更新されるが、この２つが一つのフローで処理される保証を担保する。
    // そのために最新のStateがLoaded系で、かつLoading中でないStateのみをinspectする。
    val emptyState = service.observeState()
        .filterIsInstance<StatementState.Loaded>()
        .filter {
            it is StatementState.Loaded.Pageable || it is StatementState.Loaded.Unpageable || it is StatementState.Loaded.PageLoading
        }
        .map {
            // This is read before details is replaced, so the flow reports whether the list was
            // empty before this update; the first loaded page yields true even when it has rows.
            val wasEmpty = details.isEmpty()
            details = it.details.map { entry ->
                WithdrawalDetailViewModel(entry)
            }
            wasEmpty
        }.stateInL(viewModelScope)

    /**
     * Only error-source states and settled Pageable or Unpageable states pass; loading and
     * page-loading states are dropped.
     */
    val statementState = service.observeState().filter {
        it is ErrorSource || it is StatementState.Loaded.Pageable || it is StatementState.Loaded.Unpageable
    }.stateInL(viewModelScope)

    init {
        viewModelScope.launch {
            // Launched so construction does not wait for the machine to initialize.
            service.initialize()
        }
    }

    init {
        service.observeState()
            .onEach {
                if (it is StatementState.Error) {
                    handleError(it.error)
                }
            }
            .launchIn(viewModelScope)
    }

    init {
        service.observeState()
            .filterIsInstance<StatementState.Loaded>()
            .map {
                it.busyMsg
            }
            .onEach {
                // A null message is forwarded as an empty string.
                busyMsg.emit(it.orEmpty())
            }
            .launchIn(viewModelScope)
    }

    /**
     * The getter throws when the key is missing, and it sees refresh's write on the next read.
     */
    override val monthlyData
        get() = requireNotNull(stateHandle.get<WithdrawalCategoryMonthlyData>("KEY_MONTHLY_DATA"))

    fun markBusy() {
        busy.value = true
    }

    fun isError(): Boolean {
        return service.state is StatementState.Error
    }

    fun refresh(monthlyData: WithdrawalCategoryMonthlyData) {
        stateHandle["KEY_MONTHLY_DATA"] = monthlyData
        viewModelScope.launch {
            // An error-source state restarts the list with Started, and any other state gets a
            // Refresh carrying the new month.
            val action = when (service.state) {
                is ErrorSource -> AnalysisDetailListState.Started
                else -> AnalysisDetailListState.Refresh(monthlyData)
            }
            service.dispatch(action)
        }
    }

    override val hasFooter: Boolean get() {
        return service.state is StatementState.Loaded.PageLoading
    }
}
