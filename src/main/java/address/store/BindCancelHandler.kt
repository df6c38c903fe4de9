/*
 * Registers the only exit from UpdError: a Succeeded action goes through CancelHandler back to
 * NotChecked. The handler keeps stateBuilder in order to build its transition.
 */
package address.store

import address.store.CheckAvailabilityState.UpdError
import app.statemachine.StateMachine.GraphBuilder

internal object BindCancelHandler : ((GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<UpdError>) -> Unit) {
    override fun invoke(stateBuilder: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<UpdError>) {
        stateBuilder.on<UpdAddressAction.Succeeded>(CancelHandler(stateBuilder))
    }
}
