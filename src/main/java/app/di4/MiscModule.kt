/*
 * Kodein module that binds three stores and a mail address state machine as multitons keyed by a
 * String. Each distinct key gets its own instance, built once from dependencies resolved in the
 * container. The key itself is never passed to the factory.
 */
package app.di4

import address.store.AddressStore
import address.store.createAddressStore
import app.data.source.DataSource
import app.mail.updatemailaddress.UpdateMailAddressStateMachine
import app.mail.updatemailaddress.createUpdateMailAddressStateMachine
import app.misc.top.MiscTopStore
import app.misc.top.StoreFactory.create as createMiscTopStore
import app.network.api.RequestSender
import app.soltenor.PhoneStore
import app.soltenor.PhoneStoreFactory
import data.source.PushDataSource
import mycard.repository.MyCardSource
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.instance

val miscModule: DI.Module = DI.Module("miscModule") {

    bindMultiton<String, MiscTopStore> { _: String ->
        createMiscTopStore(instance<MyCardSource>())
    }

    bindMultiton<String, UpdateMailAddressStateMachine> { _: String ->
        createUpdateMailAddressStateMachine(instance<RequestSender>())
    }

    bindMultiton<String, AddressStore> { _: String ->
        createAddressStore(instance<PushDataSource>())
    }

    bindMultiton<String, PhoneStore> { _: String ->
        PhoneStoreFactory.createStore(instance<DataSource>())
    }

}
