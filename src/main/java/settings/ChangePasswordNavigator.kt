package settings

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * Opens the authentication, the password change and the remittance limit screens for a result
 * (implemented by app.navigation2.ChangePasswordNavigator2).
 */
interface ChangePasswordNavigator {
    fun openAuth(context: FragmentActivity, launcher: ActivityResultLauncher<Intent>)
    fun openChangePassword(context: Context, launcher: ActivityResultLauncher<Intent>)
    fun openRemittanceLimit(context: Context, launcher: ActivityResultLauncher<Intent>)
}
