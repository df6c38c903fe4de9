/*
 * Builds the card settings state machine over the given repository, attaching one configuration
 * block per state (initial, loading, error), each selected by matching the current state's class.
 */
package app.cardfeature

import app.repository2.MyCardRepository
import app.statemachine.StateMachine

fun createCardFeature(myCardRepository: MyCardRepository): MyCardSettingsStateMachine {
    return MyCardSettingsStateMachine(api = myCardRepository) {
        state(
            StateMachine.Matcher(MyCardSettingsState.InitialState::class),
            StateInitializer
        )
        state(
            StateMachine.Matcher(MyCardSettingsState.LoadingState::class),
            RegisterHandlers
        )
        state(
            StateMachine.Matcher(MyCardSettingsState.ErrorState::class),
            RegisterPrimary
        )
    }
}
