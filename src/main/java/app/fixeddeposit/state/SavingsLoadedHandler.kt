/*
 * Leaves the RefreshError page state when SavingsAction.Empty arrives. It returns to a settled
 * page state built from the data the error state still holds. Whether a next deposit number exists
 * decides which state follows.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class SavingsLoadedHandler(
    private val builder: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshError>
) : (FixedDepositState.AccountState.Pages.RefreshError, SavingsAction.Empty) -> StateMachine.Transition<FixedDepositState> {
    override fun invoke(
        state: FixedDepositState.AccountState.Pages.RefreshError,
        action: SavingsAction.Empty
    ): StateMachine.Transition<FixedDepositState> = with(builder) {
        state.transitionTo(
            with(state) {
                // Example: a null nextDepositNo gives Unpageable, which holds no next number. A
                // value such as 5 gives Pageable with nextDepositNo 5, and from that state
                // Load.Paused can fetch page 5.
                when (nextDepositNo) {
                    null -> {
                        FixedDepositState.AccountState.Pages.Unpageable(
                            balance = balance,
                            fixedDepositSpecs = fixedDepositSpecs,
                            accountNo = accountNo
                        )
                    }

                    else -> {
                        FixedDepositState.AccountState.Pages.Pageable(
                            balance = balance,
                            fixedDepositSpecs = fixedDepositSpecs,
                            accountNo = accountNo,
                            nextDepositNo = nextDepositNo
                        )
                    }
                }
            }
        )
    }
}
