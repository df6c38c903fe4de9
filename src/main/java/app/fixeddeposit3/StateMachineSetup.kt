/*
 * Configures the transitions out of the Loaded.RefreshError state. An Initial action moves to
 * RefreshLoading, and an Idle event moves to Pageable or Unpageable depending on whether a deposit
 * cursor remains. Both transitions carry over the balance, specs and account number.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine.GraphBuilder

object StateMachineSetup : (GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.AccountState.Loaded.RefreshError>) -> Unit {

    override fun invoke(state: GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.AccountState.Loaded.RefreshError>) {
        state.on<FixedDepositState.Action.Initial> {
            // The receiver is the current RefreshError state, and its data is copied into the new
            // state.
            val receiver = this
            state.transitionToState(
                state = receiver,
                newState = BalanceState.AccountState.Loaded.RefreshLoading(
                    balance = receiver.balance,
                    fixedDepositSpecs = receiver.fixedDepositSpecs,
                    nextDepositNo = receiver.nextDepositNo,
                    accountNo = receiver.accountNo,
                )
            )
        }

        state.on<FixedDepositState.Idle> {
            val receiver = this
            val balance = receiver.balance
            val fixedDepositSpecs = receiver.fixedDepositSpecs
            // Copying the cursor into a local val lets the null check below smart-cast it.
            val nextDepositNo = receiver.nextDepositNo
            val accountNo = receiver.accountNo

            state.transitionToState(
                state = receiver,
                newState = if (nextDepositNo != null) {
                    // With a cursor present, for example after a partial statement, the state
                    // stays Pageable so a later Reset can fetch that page.
                    BalanceState.AccountState.Loaded.Pageable(
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo,
                        accountNo = accountNo,
                    )
                } else {
                    // With no cursor, Unpageable drops the field entirely, so no further page
                    // request can start from here.
                    BalanceState.AccountState.Loaded.Unpageable(
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        accountNo = accountNo,
                    )
                }
            )
        }
    }

}
