package app.card

import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import binding.BindingScope
import mycard.settings.deposit.createDepositCardSettingStore
import org.kodein.type.generic

internal object CardArgProvider : (BindingScope, StateMachineArg) -> Any {
    override fun invoke(ctx: BindingScope, arg: StateMachineArg): Any {
        val myCardRepository: MyCardRepository =
            ctx.di().instance(generic<MyCardRepository>(), null)
        // The whole argument is passed on as is, unlike CardWithArgProvider, which unwraps the
        // first value.
        return createDepositCardSettingStore(
            arg,
            myCardRepository
        )
    }
}
