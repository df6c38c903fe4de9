/*
 * Wires the two ways out of the detail loading state, which is reached when an update request is
 * in flight. A SucceedUpdate event moves to SuccessDetailState with the new card info from the
 * event, and a FailUpdate event moves to ErrorDetailState with the event's throwable. Both targets
 * copy the same eight fields from the loading state, so identifiers and the requested goal values
 * survive either outcome.
 */
package accountsettings

import app.statemachine.StateMachine

object LoadingDetailStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.DetailState.LoadingDetailState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.DetailState.LoadingDetailState>
    ) {
        // The event supplies only newMyCardInfo; goalAmount and savingGoal are the values
        // requested on the way in, not values read back from the response.
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.SucceedUpdate::class)) { event -> val state = this
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.DetailState.SuccessDetailState(
                    newMyCardInfo = event.newMyCardInfo,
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

        // The failure keeps the full input, including selectionId, so ErrorDetailStateInitializer can
        // return to SelectedState without losing it.
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.FailUpdate::class)) { event -> val state = this
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.DetailState.ErrorDetailState(
                    throwable = event.throwable,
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
