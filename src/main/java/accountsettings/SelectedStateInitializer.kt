/*
 * Wires transitions out of SelectedState, where an account has been chosen but no update has been
 * sent yet. UpdateSetting moves to LoadingDetailState, taking the goal values from the event and
 * everything else from the selected state. That same event also makes the machine start the
 * reissue request. A Dismissed handler returning to NoneState exists only when the machine was
 * created with NoneState as its initial state.
 */
package accountsettings

import app.statemachine.StateMachine
import app.statemachine.StateMachineArg

class SelectedStateInitializer(
    private val stateProvider: StateMachineArg<MyCardState>
) : (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.DetailState.SelectedState>) -> Unit {

    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.DetailState.SelectedState>
    ) {
        // goalAmount and savingGoal are destructured from the event in that order. Swapping the
        // order of the event's components would silently swap the two values.
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.UpdateSetting::class)) { (goalAmount, savingGoal) -> val state = this
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.DetailState.LoadingDetailState(
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId,
                    branchNo = state.branchNo,
                    accountNo = state.accountNo,
                    goalAmount = goalAmount,
                    savingGoal = savingGoal,
                    myCardId = state.myCardId,
                    selectionId = state.selectionId
                )
            )
        }

        // As in SuccessStateInitializer, this condition is fixed when the graph is built.
        // Dismissed returns to NoneState.
        if (stateProvider.first() is MyCardState.NoneState) {
            // Only myCardHash and previousMyCardId are kept, so the chosen account, the
            // selectionId and any goal values are dropped on dismissal.
            stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Dismissed::class)) { event -> val state = this
                stateBuilder.transitionToState(
                    state,
                    MyCardState.NoneState(
                        myCardHash = state.myCardHash,
                        previousMyCardId = state.previousMyCardId
                    )
                )
            }
        }

    }
}
