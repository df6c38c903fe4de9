/*
 * Finishes the ResonaAuthActivity it was built with, when invoked.
 */
package jp.co.qualatro.rgra.feature.resona_auth

internal class ResonaAuthDismissAction(
    private val activity: ResonaAuthActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
