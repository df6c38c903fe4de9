/*
 * Builds the settings-top state machine by resolving three repositories from the container and
 * passing them to createAppStore.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.auth.state.SettingTopStateMachine
import app.auth.state.createAppStore
import app.repository2.AuthRepository
import app.repository2.DispositionRepository
import app.repository2.ServiceTypeRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ServiceBinding : (BindingDI<Any>, String) -> SettingTopStateMachine {
    override
    /**
     * The arguments are positional (AuthRepository, then ServiceTypeRepository, then
     * DispositionRepository), so any reordering must follow createAppStore's parameter list.
     * SettingTopAuthRepositoryTypeToken captures AuthRepository, the type RepositoryBinding asks
     * for, so both resolve one binding. Kotlin evaluates the arguments left to right, and the
     * first type with no binding throws.
     */
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): SettingTopStateMachine = createAppStore(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SettingTopAuthRepositoryTypeToken().superType) as JVMTypeToken<AuthRepository>, AuthRepository::class.java),
            null
        ),
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(ServiceTypeRepositoryTypeToken().superType) as JVMTypeToken<ServiceTypeRepository>, ServiceTypeRepository::class.java),
            null
        ),
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(DispositionRepositoryTypeToken().superType) as JVMTypeToken<DispositionRepository>, DispositionRepository::class.java),
            null
        )
    )
}
