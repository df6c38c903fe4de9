package app.fixeddeposit.state

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.SavingsRepository
import app.request.FixedDepositStatementReq
import app.statemachine.RequestError
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SavingsStateMachine(
    private val api: SavingsRepository,
    initialState: FixedDepositState = FixedDepositState.Initial,
    init: GraphBuilder<FixedDepositState, Action>.() -> Unit
) : StateMachine<FixedDepositState, Action, SideEffect>(
    graph = GraphBuilder<FixedDepositState, Action>(initialState)
        .apply(init)
        .build()
) {
    private suspend fun load(sideEffect: SavingsSideEffect) {
        val request = FixedDepositStatementReq(accountNo = sideEffect.accountNo, nextDepositNo = null)

        runCatching {
            // Balance and statement are fetched in parallel.
            coroutineScope {
                // If either call throws, coroutineScope cancels the other and rethrows, so both
                // results arrive together or onFailure runs.
                val balance = async { api.getSavingsBalance(sideEffect.accountNo) }
                val statement = async { api.getSavingsDetail(request) }

                balance.await() to statement.await()
            }
        }.onSuccess { (balance, statement) ->
            dispatch(Action.Succeed(balance, statement))
        }.onFailure {
            it.printStackTrace()
            // The failed request is kept in the action so a later Action.Load.Initial can rebuild
            // the same call from the RequestError state.
            dispatch(Action.Fail((it as? BaseThrowable) ?: it.toBaseThrowable(), request))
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
            dispatch(Action.PageSucceed(statement))
        }.onFailure {
            it.printStackTrace()
            dispatch(Action.Fail((it as? BaseThrowable) ?: it.toBaseThrowable(), request))
        }
    }

    override suspend fun causeSideEffect(sideEffect: SideEffect) {
        (sideEffect as? SavingsSideEffect)?.run {
            // A null cursor means a fresh load that also fetches the balance; any cursor means
            // fetching the next statement page only.
            if (nextDepositNo == null) load(this) else page(this)
        }
    }

    override fun Action.findSideEffect(prevState: FixedDepositState): SideEffect? =
        when (this) {
            is Action.Load.LoadAccount -> {
                SavingsSideEffect(accountNo = accountNumber, nextDepositNo = null)
            }

            is Action.Load.Initial -> {
                // Retry only works from a RequestError state holding a FixedDepositStatementReq;
                // any other previous state throws.
                when (val request = (prevState as? RequestError)?.request as FixedDepositStatementReq?) {
                    null -> error("Invalid State.")

                    else -> {
                        SavingsSideEffect(request.accountNo, request.nextDepositNo)
                    }
                }
            }

            is Action.Load.Paused -> {
                (prevState as? FixedDepositState.AccountState.Pages.Pageable)?.let { state ->
                    SavingsSideEffect(
                        accountNo = state.accountNo,
                        nextDepositNo = state.nextDepositNo
                    )
                } ?: error("Invalid State.")
            }

            is Action.Load -> {
                // This branch must stay after the specific Load subclasses, because `is
                // Action.Load` also matches them. It restarts from the first page.
                when (prevState) {
                    // Query the first page of the statement.
                    is FixedDepositState.AccountState.Pages -> {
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
