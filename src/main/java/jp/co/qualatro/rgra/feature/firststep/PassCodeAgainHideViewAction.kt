/*
 * Pops the back stack down to the settings menu destination, keeping that destination because
 * inclusive is false.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController

class PassCodeAgainHideViewAction(
    private val fragment: SetupPassCodeAgainFragment,
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.findNavController().popBackStack(R.id.menu_settings, false)
    }
}
