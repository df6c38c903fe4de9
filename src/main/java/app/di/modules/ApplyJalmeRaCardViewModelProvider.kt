@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules

import app.repository2.ConsentRepository
import app.jalmera.apply.ApplyJalmeRaCardViewModel2
import app.jalmera.apply.JalmeRaApplyFactory
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Creator for the ApplyJalmeRaCardViewModel2 multiton. It resolves the untagged
 * ConsentRepository binding each time an uncached key is requested.
 */
internal object ApplyJalmeRaCardViewModelProvider : (BindingDI<Any>, String) -> ApplyJalmeRaCardViewModel2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<Any>, key: String): ApplyJalmeRaCardViewModel2 =
        JalmeRaApplyFactory.create(
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenB().superType) as JVMTypeToken<ConsentRepository>, ConsentRepository::class.java), null)
        )
}
