package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Registers six events on the AuthState builder. Each handler receives this builder as the owner
 * of the transitions it returns.
 */
internal object MainStateInit : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState>
    ) = stateConfig.run {
        on<AuthEvent.Navigation.Complete>(MainCompleteHandler(stateConfig))

        on<AuthEvent.Navigation.Cancelled>(MainCancelledHandler(stateConfig))

        on<AuthEvent.Navigation.Closed>(MainClosedHandler(stateConfig))

        on<AuthEvent.Navigation.Aborted>(MainAbortedHandler(stateConfig))

        on<AuthEvent.Initial>(MainInitialHandler(stateConfig))

        on<AuthEvent.MailAddress.Fail>(MainFailHandler(stateConfig))

    }
}
