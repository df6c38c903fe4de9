/*
 * Configures the Initial state with a single transition: a Pending.Started result is handed to
 * InitHandler, which is built on the Initial state's builder. The companion holds one shared
 * instance.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class RootStateConfig :
	(GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Initial>
) -> Unit {

	companion object {
		val instance = RootStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Initial>
	) {
		state.on<FixedDepositTopResult.Pending.Started>(InitHandler(state))
	}

}
