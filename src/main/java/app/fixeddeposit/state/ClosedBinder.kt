/*
 * Wires the Unpageable page state's one transition: an Internal action moves it to NeedReload with
 * the same account number, specs and balance.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object ClosedBinder : (StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Unpageable>)
         -> Unit {
	override fun invoke(
		graph: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Unpageable>
	) = graph.run {
		on<SavingsAction.Internal> {
			// Unpageable is built elsewhere without a next deposit number, so none is passed on
			// here.
			transitionToState(
				this,
				FixedDepositState.AccountState.Pages.NeedReload(
					accountNo = accountNo,
					fixedDepositSpecs = fixedDepositSpecs,
					nextDepositNo = null,
					balance = balance
				)
			)
		}
	}
}
