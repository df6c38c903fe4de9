/*
 * Forwards a throwable to handleError, passing the activity as both of its first two arguments.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

internal class ErrorHandler(
    private val activity: CardUsageSettingsActivity
) : (Throwable) -> Unit {

    override fun invoke(param: Throwable) = activity.run {
        handleError(this, this, param)
    }

}
