/*
 * Callable that has the activity's router open card confirmation, passing the activity, its result
 * launcher and the view model's keyInfo.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

private class ConfirmCardLaunchAction(
    private val activity: MyCardSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.router.launchCardConfirm(
            context = activity,
            launcher = activity.resultLauncher,
            card = activity.viewModel.keyInfo,
        )
    }
}
