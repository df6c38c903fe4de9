/*
 * Builds the card flow object from the card repository and the value of arg.first(). If that value
 * is null, requireNotNull throws IllegalArgumentException, so creation stops before create is
 * reached.
 */
package app.card

import app.cardflow.MyCardState
import app.cardflow.create
import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import binding.BindingScope
import org.kodein.type.generic

internal object CardWithArgProvider : (BindingScope, StateMachineArg<MyCardState>) -> Any {
    override fun invoke(ctx: BindingScope, arg: StateMachineArg<MyCardState>): Any {
        val myCardRepository: MyCardRepository = ctx.Instance(generic<MyCardRepository>(), null)

        // The argument must be present and hold the card flow input.
        return create(
            myCardRepository,
            requireNotNull(arg.first())
        )
    }
}
