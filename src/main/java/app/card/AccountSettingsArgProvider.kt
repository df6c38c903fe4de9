package app.card

import accountsettings.createAccountSettingsStore
import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import binding.BindingScope
import org.kodein.type.generic

internal object AccountSettingsArgProvider : (BindingScope, StateMachineArg) -> Any {
    override fun invoke(ctx: BindingScope, arg: StateMachineArg): Any {
        val myCardRepository = ctx.di().instance(generic<MyCardRepository>(), null)
        // The argument goes first and the repository second, the same shape as CardArgProvider
        // uses.
        return createAccountSettingsStore(
            arg,
            myCardRepository
        )
    }
}
