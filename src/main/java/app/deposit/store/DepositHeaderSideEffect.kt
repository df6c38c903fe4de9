/*
 * Side effects run against a DepositHeaderStateMachine. GetBalanceInfo loads balance info from the
 * machine's repository and dispatches Succeed or Fail back into the same machine.
 * ToggleBalanceVisibility writes a settings value and only logs or prints the outcome.
 */
package app.deposit.store

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Represents various side effect actions of the DepositHeader store.
 */
sealed class DepositHeaderSideEffect : StateMachineHook<DepositHeaderStateMachine> {
    object GetBalanceInfo : DepositHeaderSideEffect() {
        override suspend fun process(machine: DepositHeaderStateMachine) {
            // runCatching also traps CancellationException, which is why the failure branch below
            // checks for it first.
            runCatching { machine.repository.config() }.apply {
                getOrNull()?.let {
                    machine.dispatch(DepositHeaderAction.Succeed(it))
                }
                exceptionOrNull()?.let {
                    // Rethrowing keeps coroutine cancellation propagating instead of turning it
                    // into a Fail action.
                    if (it is CancellationException) throw it
                    it.printStackTrace()
                    machine.dispatch(DepositHeaderAction.Fail((it as? BaseThrowable) ?: it.toBaseThrowable()))
                }
            }
        }
    }

    object ToggleBalanceVisibility : DepositHeaderSideEffect() {
        override suspend fun process(machine: DepositHeaderStateMachine) {
            runCatching {
                machine.settings.setBiometricEnabled(!machine.settings.isLoggedIn())
            }.apply {
                // Only success is logged; a failure is printed and nothing is dispatched, so this
                // effect never changes the machine's state.
                if (isSuccess) {
                    Logger.instance.log("DepositHeaderStateMachine : Succeeded in saving visibility of balance")
                }
                exceptionOrNull()?.printStackTrace()
            }
        }
    }
}
