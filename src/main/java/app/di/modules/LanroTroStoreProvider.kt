@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules

import app.lanrotro.LanroTroStore
import app.lanrotro.createLanroTroStore
import app.repository2.ApplicationRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Creates one LanroTroStore per new multiton key and never reads the key. If no untagged
 * ApplicationRepository binding exists, the failure surfaces here, at first retrieval.
 */
internal object LanroTroStoreProvider : (BindingDI<Any>, String) -> LanroTroStore {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<Any>, key: String): LanroTroStore =
        createLanroTroStore(
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenA().superType) as JVMTypeToken<ApplicationRepository>, ApplicationRepository::class.java), null)
        )
}
