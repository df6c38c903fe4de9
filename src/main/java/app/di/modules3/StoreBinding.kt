/*
 * Builds the RemittanceLimitStore by resolving RemittanceRepository and PhoneAuthRepository, then
 * calling remittance2's create function under the alias createRemittanceLimitStore.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.remittance.repository.RemittanceRepository
import app.remittance2.RemittanceLimitStore
import app.remittance2.create as createRemittanceLimitStore
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import phoneauth.PhoneAuthRepository

internal object StoreBinding : (BindingDI<Any>, String) -> RemittanceLimitStore {
    override
    /**
     * Both dependencies are passed positionally, repository first and phone-auth repository
     * second, and they are resolved left to right. A missing binding for either throws before any
     * store exists. Since the key is unused, every key yields a store over the same dependencies.
     */
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): RemittanceLimitStore = createRemittanceLimitStore(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(RemittanceRepositoryTypeToken().superType) as JVMTypeToken<RemittanceRepository>, RemittanceRepository::class.java),
            null
        ),
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(PhoneAuthRepositoryTypeToken().superType) as JVMTypeToken<PhoneAuthRepository>, PhoneAuthRepository::class.java),
            null
        )
    )
}
