/*
 * Starts the themed auth activity for a result, tagging it with the InitPassword origin and
 * applying custom enter and exit animations.
 */
package app.navigation2

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordNavigator as ChangePasswordRouter
import jp.co.qualatro.rgra.feature.resona_auth.AppThemeResonaAuthActivity
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp

class ChangePasswordNavigator : ChangePasswordRouter {
    override fun start(context: AppCompatActivity, requestCode: Int) {
        val originalDisp: OriginDisp? = OriginDisp.InitPassword
        val intent = Intent(context, AppThemeResonaAuthActivity::class.java).apply {
            if (originalDisp != null) {
                // The cast selects the Parcelable putExtra overload, so the receiving activity
                // reads the origin back under keyOriginalDisp.
                putExtra("keyOriginalDisp", originalDisp as Parcelable)
            }
        }
        context.startActivityForResult(intent, requestCode)
        // overridePendingTransition has to follow startActivityForResult so it applies to the
        // transition that call just began.
        if (originalDisp != null) {
            // Enter and exit animation resources
            context.overridePendingTransition(2130772010, 2130772014)
        }
    }
}
