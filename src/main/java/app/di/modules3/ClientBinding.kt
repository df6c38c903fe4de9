@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.bradarix.BradaRixStateMachine
import app.bradarix.BradaRixStore as createSettingsStore
import app.repository2.LoanRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Its token class is distinct, but the LoanRepository it resolves is the one ProviderBinding gets.
 * The key only selects which cached BradaRixStateMachine is returned.
 */
internal object ClientBinding : (BindingDI<Any>, String) -> BradaRixStateMachine {
    override
    fun invoke(
        phrase: BindingDI<Any>,
        key: String,
    ): BradaRixStateMachine = createSettingsStore(
        phrase.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(BradaRixLoanRepositoryTypeToken().superType) as JVMTypeToken<LoanRepository>, LoanRepository::class.java),
            null
        )
    )
}
