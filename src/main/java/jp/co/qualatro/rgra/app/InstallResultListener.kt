/*
 * Receives the result of an asynchronous security provider install. Success is only logged.
 * Failure posts the Play services error notification for the error code, and the recovery intent
 * is ignored.
 */
package jp.co.qualatro.rgra.app

import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber

class InstallResultListener(private val application: MebukiApplication) : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
        Timber.d("install success")
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        GoogleApiAvailability.getInstance().showErrorNotification(this.application, errorCode)
    }
}
