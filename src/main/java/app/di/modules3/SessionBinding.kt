/*
 * Builds the remittance-limit view model: RemittanceStoreFactory.create receives the untagged
 * RemittanceRepository from the container.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.remittance.RemittanceLimitViewModel
import app.remittance.RemittanceStoreFactory
import app.remittance.repository.RemittanceRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object SessionBinding : (BindingDI<Any>, String) -> RemittanceLimitViewModel {
    override
    /**
     * RemittanceViewModelRepositoryTypeToken captures RemittanceRepository, the type that
     * StoreBinding also asks for, so both factories resolve the same binding. The key is ignored.
     */
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): RemittanceLimitViewModel = RemittanceStoreFactory.create(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(RemittanceViewModelRepositoryTypeToken().superType) as JVMTypeToken<RemittanceRepository>, RemittanceRepository::class.java),
            null
        )
    )
}
