/*
 * Starts external screens: the update fragment launches its flow for a result, and the password
 * router launches with a string key.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

interface UpdateAddressRouter {

    fun launchForResult(owner: FragmentActivity, launcher: ActivityResultLauncher<Intent>)

    fun launchWithKey(context: Context, launcher: ActivityResultLauncher<Intent>, key: String)
}
