/*
 * Registers the outcomes of the Ready state: Succeed moves to Reloadable.Stable through
 * EntryPayloadHandler, and Fail moves to ErrorState through ErrorHandler.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class SessionStateConfig : (
	GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Ready>
) -> Unit {

	companion object {
		val instance = SessionStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Ready>
	) {
		// ConfirmHandler is the transition that leads back into Ready from ErrorState, so these
		// two handlers apply again after that return.
		state.on<FixedDepositTopResult.Succeed>(
			EntryPayloadHandler(
				state
			)
		)
		state.on<FixedDepositTopResult.Fail>(
			ErrorHandler(
				state
			)
		)
	}

}
