/*
 * Opens the card detail screen for the key info's hash value, returning results through the
 * activity's result launcher.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

internal class OpenDepositAction(
    private val activity: MyCardSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.router.launchCardDetail(
            activity,
            activity.resultLauncher,
            activity.viewModel.keyInfo.hashValue
        )
    }
}
