/*
 * Factory that wires the store and the shared graph definition into a machine starting in Idle
 * unless another state is given.
 */
package app.changepasscode

import app.flags.FeatureFlagStore

fun createChangePassCodeStateMachine(
    securitySettingsRepository: FeatureFlagStore,
    initialState: ChangePassCodeState = ChangePassCodeState.Idle,
): ChangePassCodeStateMachine =
    ChangePassCodeStateMachine(
        securitySettingsRepository, initialState, ChangePassCodeStateGraph
    )
