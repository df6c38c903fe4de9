/*
 * Adds two load-control transitions to the Pages state: Stopped leads to RefreshLoading and
 * Cancelled leads to Reloading. Both copy balance, specs, next deposit number and account number
 * from the current state unchanged. The builder is typed on the Pages parent, so each field read
 * here must be declared on Pages itself.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object ConfirmBinder :
    (StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages>) -> Unit {
    override fun invoke(graph: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages>) {
        graph.run {
            // Inside the handler, this is the current Pages state, so the bare field names read
            // from it.
            on<SavingsAction.Load.Stopped> {
                transitionToState(
                    this,
                    FixedDepositState.AccountState.Pages.RefreshLoading(
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo,
                        accountNo = accountNo
                    )
                )
            }
            on<SavingsAction.Load.Cancelled> {
                // Only the target state differs from the Stopped handler; the four copied fields
                // are the same.
                transitionToState(
                    this,
                    FixedDepositState.AccountState.Pages.Reloading(
                        accountNo = accountNo,
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo
                    )
                )
            }
        }
    }
}
