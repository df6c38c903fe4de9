/*
 * Gives ErrorDetailState a single exit. On Cancelled, it rebuilds SelectedState from the error
 * state's own fields and leaves the throwable behind, so the user is back at the selection screen.
 */
package accountsettings

import app.statemachine.StateMachine

object ErrorDetailStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.DetailState.ErrorDetailState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.DetailState.ErrorDetailState>
    ) {
        // Confirming the error returns to SelectedState with the entered goal and the same
        // selectionId, so another UpdateSetting can resubmit without re-entry.
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Cancelled::class)) { event -> val state = this
            // Only the throwable is dropped. The branch and account numbers, myCardId and both
            // identifiers carry over unchanged, and goalAmount and savingGoal stay as they were
            // last submitted.
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.DetailState.SelectedState(
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId,
                    branchNo = state.branchNo,
                    accountNo = state.accountNo,
                    goalAmount = state.goalAmount,
                    savingGoal = state.savingGoal,
                    myCardId = state.myCardId,
                    selectionId = state.selectionId
                )
            )
        }
    }
}
