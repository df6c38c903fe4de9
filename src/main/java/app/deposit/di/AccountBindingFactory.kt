/*
 * Creates a header state machine from the notification repository that the injected label selects
 * and from the auth repository.
 */
package app.deposit.di

import app.deposit.store.DepositHeaderStateMachine
import app.deposit.store.DepositStoreFactory.createStore
import app.repository2.AuthRepository
import app.repository2.NotificationRepository
import di.Labeled
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * The string argument is not read here; it only serves as the multiton cache key.
 */
object AccountBindingFactory : Function2<DirectDI, String, DepositHeaderStateMachine> by { scope: DirectDI, _: String ->
    val configName = scope.instance<Labeled>().label
    createStore(scope.instance<String, NotificationRepository>(arg = configName), scope.instance<AuthRepository>())
}
