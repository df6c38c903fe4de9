package app.auth

import app.flags.FeatureFlagStore
import app.repository2.AuthRepository

/**
 * Builds the passcode state machine from the two repositories and registers the handlers for the
 * AuthState base type, then the binders for None, AttemptError and Loading.
 */
fun createSettingsStore(userRepository: AuthRepository, securitySettingsRepository: FeatureFlagStore): PassCodeStateMachine {
    return PassCodeStateMachine(userRepository, securitySettingsRepository) {
        state<AuthState>(ErrorHandlerRegistrar)
        state<AuthState.None>(SettingsStateBinder)
        state<AuthState.AttemptError>(ItemStateBinder)
        state<AuthState.Loading>(ItemListBinder)
    }
}
