/*
 * Registers the only exit from CheckError: a Loading action returns to Checking through
 * ResultHandler. AddressStore maps Loading to CheckAvailability, so a failed check can be started
 * again.
 */
package address.store

import address.store.CheckAvailabilityState.CheckError
import app.statemachine.StateMachine.GraphBuilder

internal object BindResultHandler : ((GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<CheckError>) -> Unit) {
    override fun invoke(stateBuilder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<CheckError>) {
        stateBuilder.on<UpdAddressAction.Loading>(ResultHandler(stateBuilder))
    }
}
