/*
 * Builds a PasswordResetMachine wired with ResetMachineBuilder's graph, starting in IdleState
 * unless another initial state is given.
 */
package app.securitypassword

import app.repository2.DispositionRepository

object PasswordResetMachineFactory {
  fun create(
    repository: DispositionRepository,
    initialState: ResetState = ResetState.IdleState
  ): PasswordResetMachine {
    return PasswordResetMachine(repository, initialState, ResetMachineBuilder)
  }
}
