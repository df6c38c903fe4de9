/*
 * Launches the inquiry screen directly, or launches the email input screen through the caller's
 * result launcher so that the caller gets the result back.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.launcher.ActivityLauncher
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity

class InquiryNavigator : ActivityLauncher {
    override fun launch(context: Context) {
        context.startActivity(
            Intent(context, InquiryActivity::class.java)
        )
    }

    override fun launchForResult(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // No launch options are given, so the default transition applies.
        launcher.launch(Intent(context, InputEmailActivity::class.java), null)
    }
}
