package app.cardfeature

import app.repository2.MyCardRepository
import app.statemachine.StateMachine

/**
 * Each state class is wired to its registration object: InitialState to StateInitializer,
 * LoadingState to RegisterHandlers, ErrorState to RegisterPrimary.
 */
fun createCardFeature(myCardRepository: MyCardRepository): MyCardSettingsStateMachine {
    return MyCardSettingsStateMachine(repository = myCardRepository) {
        handleIn(
            StateMachine.Matcher(MyCardSettingsState.InitialState::class),
            StateInitializer
        )
        handleIn(
            StateMachine.Matcher(MyCardSettingsState.LoadingState::class),
            RegisterHandlers
        )
        handleIn(
            StateMachine.Matcher(MyCardSettingsState.ErrorState::class),
            RegisterPrimary
        )
    }
}
