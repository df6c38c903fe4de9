package jp.co.qualatro.rgra.feature.resona_auth

/**
 * A function to finish activity
 */
internal class FinishActivityAction(private val activity: ResonaAuthActivity) : () -> Unit {
    /**
     * Lets finishing the activity be passed wherever a no-argument callback is expected.
     */
    override fun invoke() {
        activity.finish()
    }
}
