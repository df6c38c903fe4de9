/*
 * Runs the branch-details fetch. Any request action yields a side effect that carries its id.
 * handleSideEffect fetches through the repository and dispatches the outcome back as Succeed or
 * Fail. The graph passed in at construction decides which actions actually change the state.
 */
package app.branchdetails

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.CustomerRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

class BranchDetailsStateMachine internal constructor(
    private val branchRepository: CustomerRepository,
    initialState: BranchDetailsState,
    init: StateMachine.GraphBuilder<BranchDetailsState, BranchDetailsAction>.() -> Unit,
) : StateMachine<BranchDetailsState, BranchDetailsAction>(
    graph = StateMachine.GraphBuilder<BranchDetailsState, BranchDetailsAction>(initialState).apply(init).build(),
) {
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is BranchDetailsSideEffect -> {
                // Only the repository call is guarded; dispatching happens outside of it
                runCatching {
                    branchRepository.getBranchDetails(sideEffect.id)
                }.onSuccess { branchDetails ->
                    dispatch(BranchDetailsAction.Succeed(branchDetails))
                }.onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // A cancellation was rethrown just above, so it never reaches this point and
                    // is not reported as a Fail.
                    throwable.printStackTrace()
                    // Reuses the throwable when it is already a BaseThrowable and converts it
                    // otherwise.
                    val error = (throwable as? BaseThrowable) ?: throwable.toBaseThrowable()
                    dispatch(
                        BranchDetailsAction.Fail(
                            error,
                        ),
                    )
                }
            }
            else -> Unit
        }
    }

    override fun BranchDetailsAction.findSideEffect(
        prevState: BranchDetailsState,
    ): SideEffect? {
        // prevState is ignored, so a Load or Retry yields a fetch side effect whatever the current
        // state is; only the graph decides whether the state changes.
        return when (this) {
            is BranchDetailsAction.BranchDetailsRequest -> {
                BranchDetailsSideEffect(this.id)
            }
            else -> null
        }
    }
}
