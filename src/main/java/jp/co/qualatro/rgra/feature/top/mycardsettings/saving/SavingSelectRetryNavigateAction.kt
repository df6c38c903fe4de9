/*
 * Does the same launch as SavingSelectNavigateAction: the router opens the card list with the
 * fragment's context and activityLauncher.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

class SavingSelectRetryNavigateAction(private val fragment: SavingSelectFragment) : () -> Unit {
    override fun invoke() {
        fragment.router.launchCardList(
            fragment.requireContext(),
            fragment.activityLauncher
        )
    }
}
