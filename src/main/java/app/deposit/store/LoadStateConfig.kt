/*
 * Wires the starting NoneState so that an Initial action is handled by a ToggleBalanceHandler
 * built on the same state-config scope.
 */
package app.deposit.store

import app.statemachine.StateMachine

internal object LoadStateConfig :
	(StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.NoneState>) -> Unit {
	override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.NoneState>) {
		// Only Initial is registered for NoneState, so no other action has a handler here.
		scope.on<DepositHeaderAction.Initial>(ToggleBalanceHandler(scope))
	}
}
