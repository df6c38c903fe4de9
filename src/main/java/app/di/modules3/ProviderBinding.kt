/*
 * Builds a PushSettingStateMachine through PushSettingStateMachineFactory from the untagged
 * LoanRepository binding, and the key plays no part.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.pushsetting.PushSettingStateMachine
import app.pushsetting.PushSettingStateMachineFactory
import app.repository2.LoanRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ProviderBinding : (BindingDI<Any>, String) -> PushSettingStateMachine {
    override
    /**
     * LoanRepositoryTypeToken captures LoanRepository, the type that
     * BradaRixLoanRepositoryTypeToken also captures, so the lookup is by that type and not by the
     * token class. If nothing binds LoanRepository, resolution throws before the factory runs.
     */
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): PushSettingStateMachine = PushSettingStateMachineFactory.create(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(LoanRepositoryTypeToken().superType) as JVMTypeToken<LoanRepository>, LoanRepository::class.java),
            null
        )
    )
}
