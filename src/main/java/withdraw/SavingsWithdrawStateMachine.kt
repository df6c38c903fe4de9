/*
 * Runs the withdraw flow on a state graph built by applying the caller's configure block to a
 * GraphBuilder that starts at initialState. A Confirm event taken from a Pending state becomes a
 * DeleteDeposit side effect. That side effect calls the repository, and the result is dispatched
 * back into the machine as a Succeed or Fail outcome.
 */
package withdraw

import app.api.errors.toBaseThrowable
import app.api.errors.BaseThrowable
import app.repository2.SavingsRepository
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

class SavingsWithdrawStateMachine(
    private val repository: SavingsRepository,
    initialState: WithdrawState = WithdrawState.Idle,
    configure: GraphBuilder<WithdrawState, WithdrawEvent>.() -> Unit,
) : StateMachine<WithdrawState, WithdrawEvent>(
    graph = GraphBuilder<WithdrawState, WithdrawEvent>(initialState)
        .apply(configure)
        .build(),
) {
    override fun WithdrawEvent.findSideEffect(
        prevState: WithdrawState,
    ): SideEffect? {
        return when (this) {
            is WithdrawEvent.Outcome.Confirm -> {
                // A Confirm event from any state that is not Pending throws IllegalStateException,
                // because the account and deposit list come from that state.
                val state = prevState as? WithdrawState.Pending
                    ?: error("Invalid State.")
                WithdrawIntent.DeleteDeposit(state.accountNo, state.depositNoList)
            }
            else -> null
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is WithdrawIntent.DeleteDeposit -> deleteDeposit(sideEffect)
        }
    }

    private suspend fun deleteDeposit(intent: WithdrawIntent.DeleteDeposit) {
        // The Boolean that checkSavingsAccess returns becomes Succeed.isExecuted.
        runCatching { repository.checkSavingsAccess(intent.accountNo, intent.depositNoList) }
            .onSuccess { dispatch(WithdrawEvent.Outcome.Succeed(it)) }
            .onFailure {
                // Rethrowing lets coroutine cancellation propagate instead of being reported as a
                // Fail outcome.
                if (it is CancellationException) throw it
                it.printStackTrace()
                // Errors that are already a BaseThrowable pass through unchanged; any other error
                // is converted first.
                dispatch(WithdrawEvent.Outcome.Fail(it as? BaseThrowable ?: it.toBaseThrowable()))
            }
    }
}
