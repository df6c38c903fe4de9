/*
 * Implements MiscRouter by opening the auth screen and the screens for updating the email address,
 * postal address and phone numbers, each through the caller's ActivityResultLauncher so that
 * results return to the caller. Each update screen receives its current values as string extras
 * under KEY_PREVIOUS_ keys, and the receiving screen has to read them under exactly the same
 * names. All launches pass null options.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.misc.top.MiscRouter
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressActivity
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressActivity
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity

class MiscNavigator : MiscRouter {
    override fun openResonaAuth(context: FragmentActivity?, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(context, ResonaAuthActivity::class.java), null)
    }

    override fun openUpdateEmailAddress(context: Context?, launcher: ActivityResultLauncher<Intent>, emailAddress: String) {
        val intent = Intent(context, UpdateEmailAddressActivity::class.java).apply {
            putExtra("KEY_PREVIOUS_EMAIL_ADDRESS", emailAddress)
        }
        launcher.launch(intent, null)
    }

    override fun openUpdateAddress(context: Context?, launcher: ActivityResultLauncher<Intent>, address: String?) {
        val intent = Intent(context, UpdateAddressActivity::class.java).apply {
            // A null address is still put under the key, so the receiving screen gets null from
            // getStringExtra and must handle it.
            putExtra("KEY_PREVIOUS_ADDRESS", address)
        }
        launcher.launch(intent, null)
    }

    override fun openUpdatePhoneNumber(context: Context?, launcher: ActivityResultLauncher<Intent>, mobileNumber: String?,
                                       homeNumber: String?,
                                       businessNumber: String?) {
        // The three numbers travel as separate extras, and any of them may be null, so one number
        // can be absent while the others are set.
        val intent = Intent(context, UpdatePhoneNumberActivity::class.java).apply {
            putExtra("KEY_PREVIOUS_MOBILE_NUMBER", mobileNumber)
            putExtra("KEY_PREVIOUS_HOME_NUMBER", homeNumber)
            putExtra("KEY_PREVIOUS_BUSINESS_NUMBER", businessNumber)
        }
        launcher.launch(intent, null)
    }
}
