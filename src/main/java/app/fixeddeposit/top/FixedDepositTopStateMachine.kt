/*
 * Runs the fixed-deposit top graph and fetches service options as its only side effect.
 * findSideEffect maps any Pending result to NoOpSideEffect, and handleSideEffect then calls the
 * repository and dispatches Succeed or Fail back into the same machine. The graph is built once,
 * from the given initial state (Initial by default) and the builder block.
 */
package app.fixeddeposit.top

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.ServiceTypeRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

class FixedDepositTopStateMachine(
    private val menuRepository: ServiceTypeRepository,
    initialState: FixedDepositTopState = FixedDepositTopState.Initial,
    init: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.() -> Unit,
    ): StateMachine<FixedDepositTopState, FixedDepositTopResult>(
    graph = GraphBuilder<FixedDepositTopState, FixedDepositTopResult>(initialState).apply(init).build()
) {

    /**
     * Success is sent back as Succeed. Any failure but cancellation is printed and sent as Fail.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is NoOpSideEffect -> runCatching { menuRepository.getServiceOptions() }
                .onSuccess { dispatch(FixedDepositTopResult.Succeed(it)) }
                .onFailure {
                    // Rethrowing cancellation stops a cancelled coroutine from being dispatched as
                    // a Fail result.
                    if (it is CancellationException) throw it
                    it.printStackTrace()
                    // An error that is already a BaseThrowable is passed on as is; any other error
                    // is converted first.
                    dispatch(FixedDepositTopResult.Fail(it as? BaseThrowable ?: it.toBaseThrowable()))
                }
        }
    }

    override fun FixedDepositTopResult.findSideEffect(prevState: FixedDepositTopState): SideEffect? {
        return when (this) {
            is FixedDepositTopResult.Pending -> NoOpSideEffect
            else -> null
        }
    }
}
