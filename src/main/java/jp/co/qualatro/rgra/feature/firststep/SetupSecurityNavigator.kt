/*
 * Ignores its Unit argument and launches the fragment's router with the fragment's context.
 */
package jp.co.qualatro.rgra.feature.firststep

class SetupSecurityNavigator(
    private val fragment: SetupSecurityFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.router.launch(fragment.requireContext())
    }
}
