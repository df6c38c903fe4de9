/*
 * Resets ErrorState to Initial when a Loading result arrives. From Initial, the graph waits again
 * for Pending.Started, which RootStateConfig routes to InitHandler.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class CompleteHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.ErrorState>
) : (FixedDepositTopState.ErrorState,
	FixedDepositTopResult.Loading) -> Transition<FixedDepositTopState> {

	override fun invoke(interceptor: FixedDepositTopState.ErrorState,
	                    result: FixedDepositTopResult.Loading): Transition<FixedDepositTopState> {
		// Initial is referenced as an object with no data, so the error's throwable and the result
		// are both dropped.
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Initial
		)
	}

}
