/*
 * Where to go after logout; ExitScreenAction passes the activity as context.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out

import android.content.Context

interface LogoutRouter {

    fun navigate(context: Context)
}
