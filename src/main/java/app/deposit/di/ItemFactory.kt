/*
 * Creates a memo store from the notification repository that the injected label selects and from
 * the first value of the argument.
 */
package app.deposit.di

import deposit.memo.DepositMemoStore
import deposit.memo.MemoState
import deposit.memo.createDepositMemoStore
import app.repository2.NotificationRepository
import app.statemachine.StateMachineArg
import di.Labeled
import org.kodein.di.DirectDI
import org.kodein.di.instance

object ItemFactory : Function2<DirectDI, StateMachineArg<MemoState>, DepositMemoStore> by { scope: DirectDI, arg: StateMachineArg<MemoState> ->
    createDepositMemoStore(
        scope.instance<String, NotificationRepository>(arg = scope.instance<Labeled>().label),
        requireNotNull(arg.first())
    )
}
