/*
 * Given a Context, leads the user onward once logout has completed.
 */
package jp.co.qualatro.rgra.feature.passcode.logout

import android.content.Context

interface LogoutRouter {
    fun navigateAfterLogout(context: Context)
}
