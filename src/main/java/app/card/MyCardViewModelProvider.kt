/*
 * Assembles the top card state machine from the auth repository, card repository and mail address
 * service, each resolved from the binding scope, and passes StateBindingsRegistrar as init. Unlike
 * the other providers, it returns the concrete type, so callers need no cast.
 */
package app.card

import app.mail.contract.MailAddressService
import app.repository2.AuthRepository
import app.repository2.MyCardRepository
import binding.BindingScope
import org.kodein.type.generic

internal object MyCardViewModelProvider : (BindingScope, String) -> MyCardTopStateMachine {
    override fun invoke(scope: BindingScope, id: String): MyCardTopStateMachine {
        val userRepository = scope.Instance(generic<AuthRepository>(), null)
        val myCardRepository = scope.Instance(generic<MyCardRepository>(), null)
        val configurationRepository = scope.Instance(generic<MailAddressService>(), null)
        return MyCardTopStateMachine(
            userRepository,
            myCardRepository,
            configurationRepository,
            init = StateBindingsRegistrar
        )
    }
}
