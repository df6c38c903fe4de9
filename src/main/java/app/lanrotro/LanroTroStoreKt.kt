/*
 * Creates a store wired to LanroTroConfigurator, starting in Initial unless another state is
 * passed.
 */
package app.lanrotro

import app.repository2.ApplicationRepository

fun createLanroTroStore(
    lanroTroRepository: ApplicationRepository,
    initialState: LanroTroState = LanroTroState.Initial
) = LanroTroStore(
    repository = lanroTroRepository,
    initialState = initialState,
    init = LanroTroConfigurator
)
