package app.card

import app.cardflow.CardFlowFactory
import app.cardflow.CardFlowInput
import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import binding.BindingScope
import org.kodein.type.generic

internal object CardWithArgProvider : (BindingScope, StateMachineArg) -> Any {
    /**
     * A null first argument throws IllegalArgumentException, and a value of another type throws
     * ClassCastException, before any flow is created.
     */
    override fun invoke(ctx: BindingScope, arg: StateMachineArg): Any {
        val myCardRepository: MyCardRepository = ctx.di().instance(generic<MyCardRepository>(), null)

        // The argument must be present and hold the card flow input.
        return CardFlowFactory.create(
            myCardRepository,
            requireNotNull(arg.first()) as CardFlowInput
        )
    }
}
