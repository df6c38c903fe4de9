/*
 * Configures the Reloadable.NeedReload state by registering a single handler, AccountHandler, for
 * Pending.Idle results. The companion exposes one shared instance.
 */
package app.fixeddeposit.top

import app.statemachine.StateMachine.GraphBuilder

internal class AccountStateConfig :
	(GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.NeedReload>
) -> Unit {

	companion object {
		val instance = AccountStateConfig()
	}

	override fun invoke(
		state: GraphBuilder<FixedDepositTopState, FixedDepositTopResult>.StateConfigBuilder<FixedDepositTopState.Reloadable.NeedReload>
	) {
		// The handler gets this same builder, so its transition is built against the NeedReload
		// state.
		state.on<FixedDepositTopResult.Pending.Idle>(
			AccountHandler(
				state
			)
		)
	}

}
