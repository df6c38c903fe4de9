/*
 * Registers the only exit from Available: an Idle action goes through ResetStateHandler to
 * Checking. AddressStore also maps this same action to the CheckAvailability side effect.
 */
package address.store

import app.statemachine.StateMachine.GraphBuilder

internal object BindResetHandler : ((GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<CheckAvailabilityState.Available>) -> Unit) {
    override fun invoke(stateBuilder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<CheckAvailabilityState.Available>) {
        stateBuilder.on<UpdAddressAction.Idle>(
            ResetStateHandler(stateBuilder)
        )
    }
}
