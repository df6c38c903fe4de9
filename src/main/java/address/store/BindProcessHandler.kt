/*
 * Registers the only exit from NotChecked: UpdAddressInput goes through ProcessHandler to Idle.
 * AddressStore also maps this same action to the UpdAddress side effect.
 */
package address.store

import address.store.CheckAvailabilityState.NotChecked
import app.statemachine.StateMachine.GraphBuilder

internal object BindProcessHandler : ((GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<NotChecked>) -> Unit) {
    override fun invoke(stateBuilder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<NotChecked>) {
        stateBuilder.on<UpdAddressAction.UpdAddressInput>(ProcessHandler(stateBuilder))
    }
}
