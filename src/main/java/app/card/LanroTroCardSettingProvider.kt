/*
 * Factory that resolves the card repository from the binding scope and builds the LanroTro card
 * setting object from it, returned as Any.
 */
package app.card

import app.mycard.settings.createLanroTroCardSetting
import app.repository2.MyCardRepository
import binding.BindingScope
import org.kodein.type.generic

internal object LanroTroCardSettingProvider : (BindingScope, String) -> Any {
    override fun invoke(scope: BindingScope, id: String): Any {
        return createLanroTroCardSetting(
            scope.Instance(generic<MyCardRepository>(), null)
        )
    }
}
