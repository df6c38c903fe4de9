/*
 * Creates the deposit card settings store from a state-machine argument and the card repository
 * resolved from the binding scope by its Kodein generic type token. The result is returned as Any,
 * so callers must cast it.
 */
package app.card

import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import binding.BindingScope
import mycard.settings.deposit.DepositCardSettingState
import mycard.settings.deposit.createDepositCardSettingStore
import org.kodein.type.generic

internal object CardArgProvider : (BindingScope, StateMachineArg<DepositCardSettingState>) -> Any {
    override fun invoke(ctx: BindingScope, arg: StateMachineArg<DepositCardSettingState>): Any {
        val myCardRepository: MyCardRepository =
            ctx.Instance(generic<MyCardRepository>(), null)
        return createDepositCardSettingStore(
            arg,
            myCardRepository
        )
    }
}
