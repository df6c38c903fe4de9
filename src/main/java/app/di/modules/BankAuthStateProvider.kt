package app.di.modules

import app.phoneauth.flow.ResonaAuthStateMachine
import app.phoneauth.flow.createStore
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Builds the bank-authentication machine of each new key from the disposition repository. */
internal object BankAuthStateProvider : (BindingDI<Any>, String) -> ResonaAuthStateMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): ResonaAuthStateMachine =
        createStore(binding.directDI.instance())
}
