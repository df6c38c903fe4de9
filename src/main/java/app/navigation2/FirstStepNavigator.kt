/*
 * Acts as the LogoutRouter by sending the user to the first-step screen through
 * FirstStepActivity.start.
 */
package app.navigation2

import android.content.Context
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LogoutRouter

class FirstStepNavigator : LogoutRouter {
    override fun navigate(context: Context) {
        FirstStepActivity.start(context)
    }
}
