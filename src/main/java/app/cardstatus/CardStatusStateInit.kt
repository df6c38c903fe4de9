/*
 * Configures the Inactive state: a Toggle action moves it to Stable, keeping the card type and
 * enabled flag and recording the Toggle as the action.
 */
package app.cardstatus

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object CardStatusStateInit: (GraphBuilder<CardStatus, CardStatusAction>.StateConfigBuilder<CardStatus.Inactive>) -> Unit {
    override fun invoke(stateConfig: GraphBuilder<CardStatus, CardStatusAction>.StateConfigBuilder<CardStatus.Inactive>) {
        stateConfig.on(
            Matcher(CardStatusAction.Toggle::class, null)
        ) { action: CardStatusAction.Toggle ->
            val state = this
            stateConfig.transitionToState(
                state,
                CardStatus.Stable(
                    state.cardType,
                    state.isEnabled,
                    action
                )
            )
        }
    }
}
