/*
 * Factory that resolves the card repository from the binding scope and hands it to
 * createCardFeature, returning the result untyped as Any.
 */
package app.card

import app.cardfeature.createCardFeature
import app.repository2.MyCardRepository
import binding.BindingScope
import org.kodein.type.generic

internal object CardFeatureProvider : (BindingScope, String) -> Any {
    override fun invoke(scope: BindingScope, id: String): Any {
        return createCardFeature(
            scope.Instance(generic<MyCardRepository>(), null)
        )
    }
}
