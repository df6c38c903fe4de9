/*
 * Builds a DrabeRaStateMachine that uses the transition graph from DrabeRaInit and starts in
 * Initial unless another starting state is passed.
 */
package drabera

import app.repository2.ServiceTypeRepository

object DrabeRaFactory {

    fun create(
        menuRepository: ServiceTypeRepository,
        initialState: DrabeRaState = DrabeRaState.Initial
    ): DrabeRaStateMachine {
        return DrabeRaStateMachine(
            menuRepository,
            initialState,
            DrabeRaInit
        )
    }
}
