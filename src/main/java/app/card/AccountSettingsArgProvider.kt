/*
 * Builds the saving-deposit card settings state machine from a state-machine argument and the card
 * repository resolved from the binding scope. The result is returned as Any, so the caller must
 * cast it.
 */
package app.card

import accountsettings.MyCardState
import accountsettings.createSavingDepositCardSettingStateMachine
import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import binding.BindingScope
import org.kodein.type.generic

internal object AccountSettingsArgProvider : (BindingScope, StateMachineArg<MyCardState>) -> Any {
    override fun invoke(ctx: BindingScope, arg: StateMachineArg<MyCardState>): Any {
        val myCardRepository = ctx.Instance(generic<MyCardRepository>(), null)
        return createSavingDepositCardSettingStateMachine(
            arg,
            myCardRepository
        )
    }
}
