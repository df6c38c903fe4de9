/*
 * Lets the Initial state react to a LoadAccount action, handing the work to a LoadRequestHandler
 * built around this state's config builder.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object ErrorBinder :
	(StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.Initial>) -> Unit {
	override fun invoke(
		graph: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.Initial>
	) = graph.run {
		on<SavingsAction.Load.LoadAccount>(LoadRequestHandler(this))
	}
}
