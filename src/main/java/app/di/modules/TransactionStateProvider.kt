/*
 * Builds one TransactionStateMachine per uncached multiton key. It passes the untagged
 * PhoneAuthRepository, found through CacheTypeTokenA, to app.screen's create, imported as
 * createPhoneAuthStore. The key is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules

import app.screen.create as createPhoneAuthStore
import app.screen.TransactionStateMachine
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import phoneauth.PhoneAuthRepository

internal object TransactionStateProvider : (BindingDI<Any>, String) -> TransactionStateMachine {
    /**
     * A failed PhoneAuthRepository lookup propagates out of the retrieval that first asks for this
     * key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<Any>, key: String): TransactionStateMachine =
        createPhoneAuthStore(
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(CacheTypeTokenA().superType) as JVMTypeToken<PhoneAuthRepository>, PhoneAuthRepository::class.java), null)
        )
}
