/*
 * Assembles the reset graph from per-state builders; SuccessState is left unconfigured, with no
 * transitions out.
 */
package app.securitypassword

import app.statemachine.StateMachine

val ResetMachineBuilder: StateMachine.GraphBuilder<ResetState, ResetEvent>.() -> Unit = {
  state<ResetState.IdleState>(IdleStateBuilder)
  state<ResetState.SubmittingState>(SubmittingStateBuilder)
  state<ResetState.Error>(ErrorStateBuilder)
}
