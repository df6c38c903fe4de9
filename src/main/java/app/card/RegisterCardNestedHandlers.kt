/*
 * Registers the transitions out of the success state. A Loading event moves to the refresh loading
 * state. Initialized, UpdateRecommend, DeleteMyCard and Started each move to the update loading
 * state. Every branch keeps the success state's user name and card info.
 */
package app.card

import app.statemachine.StateMachine

internal object RegisterCardNestedHandlers : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.SuccessState>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.SuccessState>) {
        with(state) {
            // From the refresh loading state, a Fail event leads to the refresh error state rather
            // than to the update error states.
            on<MyCardState.Loading> {
                transitionTo(CardState.ResultState.RefreshLoadingState(userName, myCardAndSMInfo))
            }

            on<MyCardState.Initialized> {
                // From the update loading state, the CardGroup handlers map Succeed to success,
                // Fail to the reload error state and UpdRecommendFail to the update-recommend
                // error state.
                transitionTo(CardState.ResultState.UpdateLoadingState(userName, myCardAndSMInfo))
            }

            on<MyCardState.UpdateRecommend> {
                transitionTo(CardState.ResultState.UpdateLoadingState(userName, myCardAndSMInfo))
            }

            on<MyCardState.DeleteMyCard> {
                transitionTo(CardState.ResultState.UpdateLoadingState(userName, myCardAndSMInfo))
            }

            on<MyCardState.Started> {
                transitionTo(CardState.ResultState.UpdateLoadingState(userName, myCardAndSMInfo))
            }
        }
    }
}
