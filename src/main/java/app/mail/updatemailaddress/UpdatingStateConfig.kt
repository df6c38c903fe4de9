/*
 * Configures the Updating state, which waits for the request's outcome: Confirm moves the machine
 * to Completed, and Fail moves it to Error carrying the failure.
 */
package app.mail.updatemailaddress

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object UpdatingStateConfig :
  (GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.StateConfigBuilder<UpdateMailAddressState.Updating>) -> Unit {

  override fun invoke(
    scope: GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.StateConfigBuilder<UpdateMailAddressState.Updating>
  ) {
    scope.on(Matcher(UpdateMailAddressEvent.Confirm::class)) {
      scope.transitionToState(this, UpdateMailAddressState.Completed)
    }
    // The Fail event is destructured, so its single throwable becomes the payload of the new Error
    // state.
    scope.on(Matcher(UpdateMailAddressEvent.Fail::class)) { (throwable) ->
      scope.transitionToState(this, UpdateMailAddressState.Error(throwable))
    }
  }
}
