package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class CompleteHandler(
	private val stateHandler: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.ErrorState>
) : (FixedDepositTopState.ErrorState,
	FixedDepositTopResult.Loading) -> Any {

	/**
	 * On Loading from ErrorState, moves back to Initial and drops the throwable, unlike Finished,
	 * which goes to Ready.
	 */
	override fun invoke(interceptor: FixedDepositTopState.ErrorState,
	                    result: FixedDepositTopResult.Loading): Any {
		return stateHandler.transitionToState(
			interceptor,
			FixedDepositTopState.Initial
		)
	}

}
