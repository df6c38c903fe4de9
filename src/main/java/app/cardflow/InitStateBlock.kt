/*
 * Sets the graph's starting state: from NoneState, a Start event moves the machine to
 * LoadingState, carrying the same card hash and previous card id forward.
 */
package app.cardflow

import app.statemachine.StateMachine.GraphBuilder

internal object InitStateBlock :
    (GraphBuilder<MyCardState, RemittanceCardSettingEvent>.StateConfigBuilder<MyCardState.NoneState>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState, RemittanceCardSettingEvent>.StateConfigBuilder<MyCardState.NoneState>
    ) {
        builder.apply {
            on<RemittanceCardSettingEvent.Start> {
                transitionTo(MyCardState.LoadingState(myCardHash, previousMyCardId))
            }
        }
    }
}
