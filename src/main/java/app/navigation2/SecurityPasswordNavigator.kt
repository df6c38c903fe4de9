/*
 * Routes from the security-password screen to the change-password screen, starting it through the
 * caller's launcher with a PUSH transition so that the result returns to that screen.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivity
import jp.co.qualatro.rgra.feature.changepassword.TransitionType
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordRouter

class SecurityPasswordNavigator : SecurityPasswordRouter{
    
    override fun launch(context: Context, launcher: ActivityResultLauncher<Intent>) {
        ChangePasswordActivity.start(context, launcher, TransitionType.PUSH)
    }
    
}
