/*
 * Callable that has the activity's router open card editing, passing the activity, its result
 * launcher and the view model's keyInfo.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

private class EditCardLaunchAction(
    private val activity: MyCardSettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.router.launchCardEdit(
            context = activity,
            launcher = activity.resultLauncher,
            card = activity.viewModel.keyInfo
        )
    }
}
