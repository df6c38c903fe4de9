/*
 * Builds the settings state machine. The three repositories go into its repo, dataSource and
 * gateway slots, SessionRootHandler sets up the state graph, and the start state defaults to
 * ServiceAuthState.Initial.
 */
package app.auth.state

import app.repository2.AuthRepository
import app.repository2.DispositionRepository
import app.repository2.ServiceTypeRepository

/**
 * StateMachineを生成します。
 */
fun createAppStore(
    userRepository: AuthRepository,
    menuRepository: ServiceTypeRepository,
    resonaAuthRepository: DispositionRepository,
    initialState: ServiceAuthState = ServiceAuthState.Initial
): SettingTopStateMachine {
    return SettingTopStateMachine(
        repo = userRepository,
        dataSource = menuRepository,
        gateway = resonaAuthRepository,
        initialState = initialState,
        init = SessionRootHandler
    )
}
