/*
 * Runs the deposit-details state machine: per-state installers build the graph, results from the
 * notification repository's statusChanges come back in as success actions, and load-type actions
 * start DepositDetailsSideEffect work. initialize runs the base initialization alongside that
 * collection. Each result is first filtered by the current state's inquiry month, then turned into
 * an action by StateSender, and any failure that is not a cancellation is dispatched as
 * ThrowUnknown.
 */
package app.balance

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.coroutine.ext.supervisorAsyncCatching
import app.deposit2.DepositRepository
import app.repository2.NotificationRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import ui.util.LogFormatter

/**
 * init runs on a GraphBuilder seeded with initialState before build, so every state's transitions
 * must be registered inside it.
 */
class DepositDetailsStateMachine(
    val source: NotificationRepository,
    val useCase: DepositRepository,
    initialState: BalanceState,
    init: GraphBuilder<BalanceState, Action>.() -> Unit
) : StateMachine<BalanceState, Action>(
    graph = GraphBuilder<BalanceState, Action>(initialState)
        .apply(init).build()
) {

    override suspend fun initialize() {
        // The filter is given this machine, so it reads the state current when each value arrives,
        // not the state when collection starts.
        supervisorAsyncCatching(
            { super.initialize() },
            { source.statusChanges.collect(FilteredFlowCollector(StateSender(this@DepositDetailsStateMachine), this@DepositDetailsStateMachine)) }
        ) { result ->
            // Cancellations are only logged; any other failure moves the machine to the unknown-error state.
            result.exceptionOrNull()
                ?.takeIf { isCancellation(it) || (it as? BaseThrowable)?.cause?.let(::isCancellation) == true }
                ?.let {
                    Logger.log(LogFormatter.format("ResultKt", " : ", "onCancel"))
                    it.printStackTrace()
                    return@supervisorAsyncCatching
                }
            result.exceptionOrNull()?.let { throwable ->
                throwable.printStackTrace()
                // Failures that are not BaseThrowable are converted first because ThrowUnknown
                // carries a BaseThrowable.
                dispatch(Action.ThrowUnknown(throwable as? BaseThrowable ?: throwable.toBaseThrowable()))
            }
        }
    }

    /**
     * The six load-type actions share one fetch side effect that receives both the action and the
     * state before the transition; Start triggers error resolution, and every other action has
     * none.
     */
    override fun Action.findSideEffect(prevState: BalanceState): SideEffect? =
        when (this) {
            is Action.Fetch,
            is Action.Retry,
            is Action.Refresh,
            is Action.LoadNext,
            is Action.Update,
            is Action.Reload -> DepositDetailsSideEffect.FetchDepositDetailInfo(prevState, this)
            is Action.Start -> DepositDetailsSideEffect.ResolveError
            else -> null
        }

    /**
     * Only DepositDetailsSideEffect values are processed, each against this machine; any other
     * side effect is ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is DepositDetailsSideEffect -> sideEffect.process(this)
            else -> {
            }
        }
    }

    private class StateSender(private val machine: StateMachine<BalanceState, Action>) : FlowCollector<InquiryResult> {

        override suspend fun emit(value: InquiryResult) {
            machine.dispatch(
                value.nextTransactionNo?.run {
                    Action.DetailsSucceedWithNextTrxNo(value.details, this, value.busyMsg)
                } ?: Action.DetailsSucceedWithoutNextTrxNo(value.details, value.busyMsg)
            )
        }
    }
}

/**
 * Builds the machine with the transitions of every state: ThrowUnknown from any state, the first
 * load, paging, updates after a memo change and the error states.
 */
fun createStore(source: NotificationRepository, useCase: DepositRepository, initialState: BalanceState) =
    DepositDetailsStateMachine(source, useCase, initialState) {
        // RefreshErrorState and UpdErrorState register transition objects inline, passing this
        // config builder as the owner they transition through.
        state<BalanceState>(RootStateInstaller)
        state<BalanceState.BalanceNone>(FetchPageInstaller)
        state<BalanceState.BalanceLoading>(ModelStateInstaller)
        state<BalanceState.BalanceError>(StateGraphBuilder)
        state<BalanceState.LoadedState.PageableState>(NestedStateInstaller)
        state<BalanceState.LoadedState.UnpageableState>(OuterStateInstaller)
        state<BalanceState.LoadedState.PageLoadingState>(DepositDetailsStateBuilder)
        state<BalanceState.LoadedState.UpdLoadingState>(StateConfigurator)
        state<BalanceState.LoadedState.RefreshErrorState> {
            on(ReloadTransition(this))
            on(TitleTransition(this))
            on(ClearTransition(this))
            on(NoOpTransition(this))
        }
        state<BalanceState.LoadedState.UpdErrorState> { on(ToggleTransition(this)) }
    }
