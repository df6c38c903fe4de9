/*
 * Registers the outcomes of Reloadable.RefreshLoading: Succeed goes to Stable with the result's
 * data through ReviewPayloadHandler, and Fail goes to UpdateError with the held data through
 * ReviewErrorHandler. This mirrors DetailStateConfig for Reloading.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class ReviewStateConfig : (
	GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.RefreshLoading>
) -> Unit {

	companion object {
		val instance = ReviewStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.RefreshLoading>
	) {
		state.on<FixedDepositTopResult.Succeed>(
			ReviewPayloadHandler(
				state
			)
		)
		state.on<FixedDepositTopResult.Fail>(
			ReviewErrorHandler(
				state
			)
		)
	}

}
