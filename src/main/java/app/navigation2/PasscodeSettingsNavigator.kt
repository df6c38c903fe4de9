/*
 * Handles the card-usage dialog's button click by opening the passcode settings screen for a
 * result, keyed by the caller's requestCode, which comes back through onActivityResult.
 */
package app.navigation2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import jp.co.qualatro.rgra.feature.passcode.PasscodeSettingsActivity
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageDialogListener

class PasscodeSettingsNavigator : CardUsageDialogListener {
    override fun onDialogButtonClick(context: AppCompatActivity, requestCode: Int) {
        val intent = Intent(context, PasscodeSettingsActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }
}
