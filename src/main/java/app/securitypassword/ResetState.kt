/*
 * States of the reset flow; Error keeps its failure private and exposes it through
 * ErrorSource.error.
 */
package app.securitypassword

import app.statemachine.ErrorSource

sealed class ResetState {
  object IdleState : ResetState()

  object SubmittingState : ResetState()

  data class Error(private val throwable: Throwable) : ResetState(), ErrorSource {
    override val error: Throwable
      get() = throwable
  }

  object SuccessState : ResetState()
}
