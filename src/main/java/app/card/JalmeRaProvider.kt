/*
 * Factory that resolves the card repository from the binding scope and passes it to the create
 * function imported from jalmera.
 */
package app.card

import app.repository2.MyCardRepository
import binding.BindingScope
import org.kodein.type.generic
import jalmera.create

internal object JalmeRaProvider : (BindingScope, String) -> Any {
    override fun invoke(scope: BindingScope, id: String): Any {
        return create(
            scope.Instance(generic<MyCardRepository>(), null)
        )
    }
}
