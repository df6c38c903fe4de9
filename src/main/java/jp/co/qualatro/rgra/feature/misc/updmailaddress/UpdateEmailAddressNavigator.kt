package jp.co.qualatro.rgra.feature.misc.updmailaddress

import android.content.Context
import android.content.Intent

/** Opens the password screen whose result ("keyPassword") authorises the new mail address. */
interface UpdateEmailAddressNavigator : PasswordRouter {
    fun createPasswordInputIntent(context: Context): Intent
}
