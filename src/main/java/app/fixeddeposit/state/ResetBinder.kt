/*
 * From the account-level Error state, an Initial load action restarts loading by moving to Loading
 * with only the account number; the stored error and request are not carried over.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object ResetBinder :
	(StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Error>) -> Unit {
	override fun invoke(graph: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Error>) =
		graph.run {
			on<SavingsAction.Load.Initial> {
				transitionToState(
					this,
					FixedDepositState.AccountState.Loading(
						accountNo = accountNo
					)
				)
			}
		}
}
