/*
 * Launches the card list through the fragment's router, using its context and activityLauncher.
 * The fragment must be attached.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

class SavingSelectNavigateAction(private val fragment: SavingSelectFragment) : () -> Unit {
    override fun invoke() {
        fragment.router.launchCardList(
            fragment.requireContext(),
            fragment.activityLauncher
        )
    }
}
