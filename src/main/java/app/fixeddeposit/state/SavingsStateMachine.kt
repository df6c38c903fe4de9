/*
 * Runs the fixed-deposit statement flow. The graph built from init decides the state transitions,
 * and findSideEffect maps each action and its previous state to a SavingsSideEffect holding an
 * account and an optional next deposit number. handleSideEffect then fetches either the first page
 * together with the balance, or one further page, and dispatches Succeed, PageSucceed or Fail back
 * into the machine. Fail carries the request that failed so a later retry can repeat it.
 */
package app.fixeddeposit.state

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.SavingsRepository
import app.request.FixedDepositStatementReq
import app.statemachine.RequestError
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SavingsStateMachine(
    private val api: SavingsRepository,
    initialState: FixedDepositState = FixedDepositState.Initial,
    init: GraphBuilder<FixedDepositState, SavingsAction>.() -> Unit
) : StateMachine<FixedDepositState, SavingsAction>(
    graph = GraphBuilder<FixedDepositState, SavingsAction>(initialState)
        .apply(init)
        .build()
) {
    private suspend fun load(sideEffect: SavingsSideEffect) {
        val request = FixedDepositStatementReq(accountNo = sideEffect.accountNo, nextDepositNo = null)

        runCatching {
            // Balance and statement are fetched in parallel.
            coroutineScope {
                val balance = async { api.getSavingsBalance(sideEffect.accountNo) }
                val statement = async { api.getSavingsDetail(request) }

                // coroutineScope waits for both calls. If either throws, the other is cancelled
                // and the exception reaches runCatching, so one Fail is dispatched instead of a
                // partial result.
                balance.await() to statement.await()
            }
        }.onSuccess { (balance, statement) ->
            dispatch(SavingsAction.Succeed(balance, statement))
        }.onFailure {
            // runCatching also catches cancellation, so it is rethrown to let the coroutine stop
            // instead of being reported as a failed request.
            if (it is CancellationException) throw it
            it.printStackTrace()
            // The failed request is kept in the action so a later SavingsAction.Load.Initial can rebuild
            // the same call from the RequestError state.
            dispatch(SavingsAction.Fail((it as? BaseThrowable) ?: it.toBaseThrowable(), request))
        }
    }

    private suspend fun page(sideEffect: SavingsSideEffect) {
        val request = FixedDepositStatementReq(
            accountNo = sideEffect.accountNo,
            nextDepositNo = sideEffect.nextDepositNo
        )

        runCatching {
            api.getSavingsDetail(request)
        }.onSuccess { statement ->
            dispatch(SavingsAction.PageSucceed(statement))
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            // Unlike load, the stored request keeps nextDepositNo, so a retry through Load.Initial
            // asks for the same page again.
            dispatch(SavingsAction.Fail((it as? BaseThrowable) ?: it.toBaseThrowable(), request))
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        (sideEffect as? SavingsSideEffect)?.run {
            // A null next number means a fresh load that includes the balance; any other value
            // fetches only that page. Side effects of other types are ignored.
            if (nextDepositNo == null) load(this) else page(this)
        }
    }

    /**
     * Returning null means the action starts no background work.
     */
    override fun SavingsAction.findSideEffect(prevState: FixedDepositState): SideEffect? =
        when (this) {
            is SavingsAction.Load.LoadAccount -> {
                SavingsSideEffect(accountNo = accountNumber, nextDepositNo = null)
            }

            is SavingsAction.Load.Initial -> {
                // Example: a previous state holding a request with accountNo A and nextDepositNo 7
                // yields SavingsSideEffect(A, 7), which handleSideEffect routes to page. A missing
                // request throws IllegalStateException.
                when (val request = (prevState as? RequestError<*>)?.request as FixedDepositStatementReq?) {
                    null -> error("Invalid State.")

                    else -> {
                        SavingsSideEffect(request.accountNo, request.nextDepositNo)
                    }
                }
            }

            is SavingsAction.Load.Paused -> {
                (prevState as? FixedDepositState.AccountState.Pages.Pageable)?.let { state ->
                    SavingsSideEffect(
                        accountNo = state.accountNo,
                        nextDepositNo = state.nextDepositNo
                    )
                } ?: error("Invalid State.")
            }

            is SavingsAction.Load -> {
                // This branch must stay after the specific Load subclasses, because `is
                // SavingsAction.Load` also matches them. It restarts from the first page.
                when (prevState) {
                    // Query the first page of the statement.
                    is FixedDepositState.AccountState.Pages -> {
                        // Any Pages state restarts from the first page of the same account, and
                        // handleSideEffect then refetches the balance through load.
                        SavingsSideEffect(
                            accountNo = prevState.accountNo,
                            nextDepositNo = null
                        )
                    }

                    else -> error("Invalid State.")
                }
            }

            else -> null
        }
}
