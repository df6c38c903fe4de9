/*
 * Builds the update graph by registering one config for each of Idle, Updating and Error, each
 * matched by state class. Completed gets no config here, so no event handler is defined for it.
 */
package app.mail.updatemailaddress

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object UpdateMailAddressGraphConfig :
  (GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>) -> Unit {

  override fun invoke(
    builder: GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>
  ) {
    builder.state(Matcher(UpdateMailAddressState.Idle::class), InitialStateConfig)
    builder.state(Matcher(UpdateMailAddressState.Updating::class), UpdatingStateConfig)
    builder.state(Matcher(UpdateMailAddressState.Error::class), ErrorStateConfig)
  }
}
