/*
 * Creates the deposit details state machine from three inputs: the notification and deposit
 * repositories, both looked up with the injected label as their argument, and the first value of
 * the argument.
 */
package app.deposit.di

import app.balance.BalanceState
import app.balance.DepositDetailsStateMachine
import app.balance.createStore
import app.deposit2.DepositRepository
import app.repository2.NotificationRepository
import app.statemachine.StateMachineArg
import di.Labeled
import org.kodein.di.DirectDI
import org.kodein.di.instance

object LedgerEntryFactory : Function2<DirectDI, StateMachineArg<BalanceState>, DepositDetailsStateMachine> by { scope: DirectDI, arg: StateMachineArg<BalanceState> ->
    createStore(
        scope.instance<String, NotificationRepository>(arg = scope.instance<Labeled>().label),
        scope.instance<String, DepositRepository>(arg = scope.instance<Labeled>().label),
        requireNotNull(arg.first())
    )
}
