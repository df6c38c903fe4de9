/*
 * Builds a MyPageStateMachine wired to MenuStateRegistrar's graph, starting from Idle unless
 * another initial state is given.
 */
package app.menu.state

import app.repository2.ServiceTypeRepository

fun create(
    menuRepository: ServiceTypeRepository,
    initialState: MyPageState = MyPageState.InitialState.Idle
): MyPageStateMachine {
    return MyPageStateMachine(
        menuRepository = menuRepository,
        initialState = initialState,
        registrar = MenuStateRegistrar
    )
}
