/*
 * Declares a Kodein module that binds the notification detail and list state machines as
 * multitons. Each one is created the first time a key is requested, using the ContractRepository
 * from the container.
 */
package notifications.di

import app.detail.NotificationsDetailsStateMachine
import app.detail.DetailsStateMachineFactory
import app.notifications.list.NotificationsListStateMachine
import app.notifications.list.createNotificationsListStateMachine
import app.repository2.ContractRepository
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.instance

val notificationsModule = DI.Module("notificationsModule") {

    // one instance per String key; the key itself is not used
    bindMultiton<String, NotificationsDetailsStateMachine> { _ ->
        DetailsStateMachineFactory.create(instance<ContractRepository>())
    }
    // Works the same way for the list state machine.
    bindMultiton<String, NotificationsListStateMachine> { _ ->
        createNotificationsListStateMachine(instance<ContractRepository>())
    }

}
