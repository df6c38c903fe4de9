/*
 * Drives the fixed-deposit screen's state machine: a caller-supplied builder lambda declares the
 * state graph, and this class carries out the repository work that actions call for. When an
 * Action event arrives, findSideEffect turns it and the previous state into a FixedSideEffect
 * holding an account number and an optional deposit cursor. handleSideEffect then either loads the
 * balance and the first statement page together, or fetches only the next page. Results come back
 * through dispatch as Succeed, PageSucceed or Fail states, and Fail keeps the failed request so a
 * later Initial action can repeat it.
 */
package app.fixeddeposit3

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.DepositRepository
import app.request.FixedDepositStatementReq
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.RequestError
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Receiver lambda that the constructor runs on a fresh GraphBuilder to declare states and
 * transitions before build() fixes the graph.
 */
typealias DepositStoreConfigurer = GraphBuilder<BalanceState, FixedDepositState>.() -> Unit

class FixedStateMachine(
    private val repository: DepositRepository,
    initialState: BalanceState = BalanceState.Empty,
    init: DepositStoreConfigurer,
) : StateMachine<BalanceState, FixedDepositState>(
    graph = GraphBuilder<BalanceState, FixedDepositState>(initialState)
        .apply { init(this) }
        .build(),
) {

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        // Side effects of any other type are ignored.
        if (sideEffect !is FixedSideEffect) return

        // A null cursor means a full load of balance plus first page, and a non-null cursor means
        // fetching only that page.
        if (sideEffect.nextDepositNo == null) {
            load(sideEffect)
        } else {
            page(sideEffect)
        }
    }

    private suspend fun load(sideEffect: FixedSideEffect) {

        // The null cursor requests the first statement page.
        val request = FixedDepositStatementReq(sideEffect.accountNo, null)

        // Inside coroutineScope, a failure in either async call cancels the other and is rethrown,
        // so runCatching sees one failure.
        runCatching {
            // Balance and first statement page are fetched concurrently.
            coroutineScope {
                val balance = async { repository.getFixedDepositBalance(sideEffect.accountNo) }
                val statement = async { repository.getDepositInfo(request) }

                Pair(balance.await(), statement.await())
            }
        }.onSuccess { (balance, statement) ->
            dispatch(FixedDepositState.Succeed(balance, statement))
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // Cancellation has already been rethrown above, so only real request failures reach
            // this point and become Fail states.
            e.printStackTrace()
            // A BaseThrowable is kept as is, and any other exception is converted.
            val throwable = (e as? BaseThrowable) ?: e.toBaseThrowable()
            // The request is stored so that an Initial action can send it again.
            dispatch(FixedDepositState.Fail(throwable, request))
        }
    }

    private suspend fun page(sideEffect: FixedSideEffect) {
        val request = FixedDepositStatementReq(sideEffect.accountNo, sideEffect.nextDepositNo)

        runCatching {
            repository.getDepositInfo(request)
        }.onSuccess {
            // Only the new page is dispatched, because the balance is not fetched again on paging.
            dispatch(FixedDepositState.PageSucceed(it))
        }.onFailure { e ->
            if (e is CancellationException) throw e
            e.printStackTrace()
            val throwable = (e as? BaseThrowable) ?: e.toBaseThrowable()
            dispatch(FixedDepositState.Fail(throwable, request))
        }
    }

    // Only Action events yield a side effect, and every other event returns null.
    override fun FixedDepositState.findSideEffect(
        prevState: BalanceState,
    ): SideEffect? = when (val state = this) {
        is FixedDepositState.Action -> when (state) {
            is FixedDepositState.Action.Load -> {
                FixedSideEffect(state.accountNo, null)
            }

            is FixedDepositState.Action.Initial -> {
                // Repeats the request that failed in the previous state.
                val request = (prevState as? RequestError<*>)?.request as FixedDepositStatementReq?
                    ?: error("Invalid State.")
                // The retry keeps the failed request's cursor: null repeats the full load, and a
                // value repeats that page fetch. If the previous state carries no request, this
                // throws.
                FixedSideEffect(request.accountNo, request.nextDepositNo)
            }

            is FixedDepositState.Action.Reset -> {
                // Reset is accepted only from Pageable and fetches the page at its cursor; any
                // other previous state throws IllegalStateException.
                if (prevState is BalanceState.AccountState.Loaded.Pageable) {
                    FixedSideEffect(prevState.accountNo, prevState.nextDepositNo)
                } else {
                    error("Invalid State.")
                }
            }

            else -> {
                // Any other action on a Loaded state reloads the balance and the first page for
                // the same account.
                if (prevState is BalanceState.AccountState.Loaded) {
                    FixedSideEffect(prevState.accountNo, null)
                } else {
                    error("Invalid State.")
                }
            }
        }

        else -> null
    }

}
