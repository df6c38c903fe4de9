package app.card

import app.statemachine.StateMachine

/**
 * While cards are updated, the outcome of the update decides the next state: new card info or a
 * swapped list shows the result again, and each kind of failure keeps the shown cards in its own
 * error state.
 */
internal object StateBindingsInstaller : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.UpdateLoadingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.UpdateLoadingState>) {
        with(builder) {
            on<MyCardState.Succeed>(CardGroupEventHandler(builder))
            on<MyCardState.Swapped> { (myCardAndSMInfo) ->
                transitionTo(CardState.ResultState.SuccessState(userName, myCardAndSMInfo))
            }
            on<MyCardState.Fail>(CardGroupErrorHandler(builder))
            on<MyCardState.UpdRecommendFail>(CardGroupNestedHandler(builder))
            on<MyCardState.DeleteFail> { (throwable, request) ->
                transitionTo(CardState.ResultState.DeleteErrorState(throwable, request, userName, myCardAndSMInfo))
            }
            on<MyCardState.DeleteAlertFail> { (throwable) ->
                transitionTo(CardState.ResultState.DeleteAlertErrorState(throwable, userName, myCardAndSMInfo))
            }
        }
    }
}
