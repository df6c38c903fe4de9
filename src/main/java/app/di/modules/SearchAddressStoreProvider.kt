/*
 * Builds one SearchAddressStore per uncached multiton key by resolving the untagged PushDataSource
 * binding through ConnectionTypeTokenA and passing it to SearchAddressFactory.create. The key is
 * never read.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules

import data.source.PushDataSource
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import searchaddress.SearchAddressFactory
import searchaddress.SearchAddressStore

internal object SearchAddressStoreProvider : (BindingDI<Any>, String) -> SearchAddressStore {
    /**
     * The cast is unchecked. It holds only because ConnectionTypeTokenA captures PushDataSource.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<Any>, key: String): SearchAddressStore =
        SearchAddressFactory.create(
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ConnectionTypeTokenA().superType) as JVMTypeToken<PushDataSource>, PushDataSource::class.java), null)
        )
}
