/*
 * On each event, launches the fragment's router with the fragment's context.
 */
package jp.co.qualatro.rgra.feature.firststep

class SignUpNavigateAction(private val fragment: SignUpFragment): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.router.launch(fragment.requireContext())
    }
}
