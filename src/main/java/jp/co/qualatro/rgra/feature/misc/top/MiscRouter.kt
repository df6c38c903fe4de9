/*
 * Declares the navigation entry points the contact screen uses to start its update flows. Each
 * method takes a launcher, so the caller receives the started screen's result. The phone, address
 * and email methods also pass along the values currently registered.
 */
package jp.co.qualatro.rgra.feature.misc.top

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

interface MiscRouter {

    fun openUpdatePhoneNumber(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>,
        mobileNumber: String?,
        homeNumber: String?,
        businessNumber: String?
    )

    fun openResonaAuth(
        context: FragmentActivity?,
        launcher: ActivityResultLauncher<Intent>
    )

    fun openUpdateAddress(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>,
        address: String?
    )

    fun openUpdateEmailAddress(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>,
        emailAddress: String
    )
}
