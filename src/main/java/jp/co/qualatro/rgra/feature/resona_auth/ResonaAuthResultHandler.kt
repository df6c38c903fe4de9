package jp.co.qualatro.rgra.feature.resona_auth

import android.app.Activity
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId

/**
 * A handler when result returned on [ResonaAuthActivity].
 */
class ResonaAuthResultHandler(
        private val activity: ResonaAuthActivity
) : (Unit) -> Unit {
    /**
     * The Unit argument carries nothing, so success or failure is read from the view model's
     * error event: an error not yet shown counts as a failure.
     */
    override fun invoke(result: Unit) {
        val viewModel = ResonaAuthActivity.getViewModelOf(activity)

        val authError = viewModel.errorEvent.value?.contentIfNotHandled
        // On error the activity stays open and no result is set, so the user sees the dialog
        // instead of leaving.
        if (authError != null) {
            AutoDismissDialogFragment.newInstance(
                    title = stringId(R.string.generic_error_title),
                    fragmentManager = activity.supportFragmentManager
            )
            activity.screenTracker.trackEvent(ComponentResolver::class)
        } else {
            // Success
            activity.setResult(Activity.RESULT_OK)

            activity.runWithDefaultTransition(ResonaAuthDismissAction(activity))
        }
    }
}
