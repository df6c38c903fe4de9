/*
 * Declares how a caller opens the password-change screen for a result.
 */
package jp.co.qualatro.rgra.feature.changepassword

import androidx.appcompat.app.AppCompatActivity

interface ChangePasswordNavigator {

    fun start(activity: AppCompatActivity, requestCode: Int)

}
