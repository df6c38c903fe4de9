package app.card

import app.mail.contract.MailAddressService
import app.repository2.AuthRepository
import app.repository2.MyCardRepository
import binding.BindingScope
import org.kodein.type.generic

internal object MyCardViewModelProvider : (BindingScope, String) -> MyCardTopStateMachine {
    override fun invoke(scope: BindingScope, id: String): MyCardTopStateMachine {
        // Every dependency is resolved from the scope's container with a null tag.
        val userRepository = scope.di().instance(generic<AuthRepository>(), null)
        val myCardRepository = scope.di().instance(generic<MyCardRepository>(), null)
        val configurationRepository = scope.di().instance(generic<MailAddressService>(), null)
        // Arguments are positional, so their order must match the MyCardTopStateMachine
        // constructor; the MailAddressService fills the third slot.
        return MyCardTopStateMachine(
            userRepository,
            myCardRepository,
            configurationRepository,
            repositoryBindings = StateBindingsRegistrar
        )
    }
}
