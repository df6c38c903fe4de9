/*
 * Registers the ways out of ErrorState: Pending.Finished goes back to Ready through
 * ConfirmHandler, and Loading falls back to Initial through CompleteHandler. No other result has a
 * handler registered here.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class ConfirmStateConfig : (
	GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.ErrorState>
) -> Unit {

	companion object {
		val instance = ConfirmStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.ErrorState>
	) {
		state.on<FixedDepositTopResult.Pending.Finished>(
			ConfirmHandler(
				state
			)
		)
		state.on<FixedDepositTopResult.Loading>(
			CompleteHandler(
				state
			)
		)
	}

}
