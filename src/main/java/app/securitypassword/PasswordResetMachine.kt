/*
 * Runs the password reset flow on a graph built from the supplied builder. Submit and retry inputs
 * yield InitializePasswordEffect, which calls the repository and dispatches SucceedEvent or Fail
 * back into the machine.
 */
package app.securitypassword

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.DispositionRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

class PasswordResetMachine(
  private val repository: DispositionRepository,
  initialState: ResetState,
  init: StateMachine.GraphBuilder<ResetState, ResetEvent>.() -> Unit
) : StateMachine<ResetState, ResetEvent>(
  graph = StateMachine.GraphBuilder<ResetState, ResetEvent>(initialState).apply(init).build()
) {

  override suspend fun handleSideEffect(sideEffect: SideEffect) {
    if (sideEffect is InitializePasswordEffect) {
      initializePassword()
    }
  }

  /**
   * Ignores prevState: both ResetInput events map to the effect, and every other event maps to
   * null.
   */
  override fun ResetEvent.findSideEffect(prevState: ResetState): SideEffect? =
    if (this is ResetEvent.ResetInput) {
      InitializePasswordEffect
    } else {
      null
    }

  private suspend fun initializePassword() {
    try {
      repository.confirmDisposition()
    } catch (e: Throwable) {
      // Rethrown so that cancellation is not dispatched as a Fail.
      if (e is CancellationException) throw e
      e.printStackTrace()
      val baseThrowable = e as? BaseThrowable ?: e.toBaseThrowable()
      dispatch(ResetEvent.Fail(baseThrowable))
      return
    }
    dispatch(ResetEvent.SucceedEvent)
  }
}
