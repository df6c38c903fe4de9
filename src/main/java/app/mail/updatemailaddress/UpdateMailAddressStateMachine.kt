/*
 * Runs the update flow on a StateMachine whose graph is built from the given initial state and
 * config block. An Update event yields a side effect holding the address and password. Handling
 * that side effect sends them through the RequestSender, then dispatches Confirm on success or
 * Fail on any error, which the Updating config turns into Completed or Error.
 */
package app.mail.updatemailaddress

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.mail.MailAddress
import app.network.api.RequestSender
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

class UpdateMailAddressStateMachine(
  private val mailAddressRepository: RequestSender,
  initialState: UpdateMailAddressState,
  init: GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>.() -> Unit
) : StateMachine<
  UpdateMailAddressState,
  UpdateMailAddressEvent>(
  graph = GraphBuilder<UpdateMailAddressState, UpdateMailAddressEvent>(initialState)
    .also(init)
    .build()
) {

  override fun UpdateMailAddressEvent.findSideEffect(
    prevState: UpdateMailAddressState
  ): SideEffect? {
    return when (this) {
      is UpdateMailAddressEvent.Update -> UpdateMailAddressSideEffect(
        mailAddress,
        password
      )
      else -> null
    }
  }

  override suspend fun handleSideEffect(sideEffect: SideEffect) {
    when (sideEffect) {
      is UpdateMailAddressSideEffect -> updateMailAddress(sideEffect.mailAddress, sideEffect.password)
    }
  }

  private suspend fun updateMailAddress(mailAddress: MailAddress, password: String) {
    try {
      mailAddressRepository.send(mailAddress, password)
    } catch (e: Throwable) {
      // Cancellation is rethrown so coroutine cancellation propagates instead of being reported as
      // a Fail event.
      if (e is CancellationException) throw e
      e.printStackTrace()
      // A BaseThrowable is kept as it is, and any other error is converted, so a Fail always
      // carries a BaseThrowable.
      val baseThrowable = when (e) {
        is BaseThrowable -> e
        else -> e.toBaseThrowable()
      }
      dispatch(UpdateMailAddressEvent.Fail(baseThrowable))
      return
    }

    dispatch(UpdateMailAddressEvent.Confirm)
  }
}
