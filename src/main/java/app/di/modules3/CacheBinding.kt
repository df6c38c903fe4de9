/*
 * Supplies the factory for the change-passcode multiton: it resolves the untagged FeatureFlagStore
 * binding and passes it to createChangePassCodeStateMachine.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.changepasscode.ChangePassCodeStateMachine
import app.changepasscode.createChangePassCodeStateMachine
import app.flags.FeatureFlagStore
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object CacheBinding : (BindingDI<Any>, String) -> ChangePassCodeStateMachine {
    override
    /**
     * The key is never read. Different keys still get different machines only because Multiton
     * caches per key, and each machine is built from the same FeatureFlagStore.
     */
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): ChangePassCodeStateMachine = createChangePassCodeStateMachine(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(FeatureFlagStoreTypeToken().superType) as JVMTypeToken<FeatureFlagStore>, FeatureFlagStore::class.java),
            null
        )
    )
}
