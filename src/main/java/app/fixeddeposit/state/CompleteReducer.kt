/*
 * Turns a Paused load action on a Pageable page state into a move to PageLoading, carrying
 * balance, specs, next deposit number and account number over unchanged.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

/**
 * store is the Pageable state's config builder, kept only so invoke can call its
 * transitionToState.
 */
class CompleteReducer(
	private val store: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Pageable>
) : (FixedDepositState.AccountState.Pages.Pageable, SavingsAction.Load.Paused) -> StateMachine.Transition<FixedDepositState> {
	override fun invoke(snapshot: FixedDepositState.AccountState.Pages.Pageable, pausedAction: SavingsAction.Load.Paused): StateMachine.Transition<FixedDepositState> {
		// The paused action's contents are never read; only the snapshot's fields feed the new
		// state.
		return store.transitionToState(
			snapshot,
			FixedDepositState.AccountState.Pages.PageLoading(
                balance = snapshot.balance,
                fixedDepositSpecs = snapshot.fixedDepositSpecs,
                nextDepositNo = snapshot.nextDepositNo,
                accountNo = snapshot.accountNo
            )
		)
	}
}
