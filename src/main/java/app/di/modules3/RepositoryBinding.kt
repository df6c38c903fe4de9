/*
 * Factory for the logout multiton: it pulls the untagged AuthRepository from the container and
 * hands it to createLogoutStateMachine, which is imported here as create.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.logout.LogoutStateMachine
import app.logout.createLogoutStateMachine as create
import app.repository2.AuthRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object RepositoryBinding : (BindingDI<Any>, String) -> LogoutStateMachine {
    override
    /**
     * The generic type is rebuilt from AuthRepositoryTypeToken's superType and paired with the raw
     * class. The cast is unchecked, so that token must capture AuthRepository.
     */
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): LogoutStateMachine = create(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(AuthRepositoryTypeToken().superType) as JVMTypeToken<AuthRepository>, AuthRepository::class.java),
            null
        )
    )
}
