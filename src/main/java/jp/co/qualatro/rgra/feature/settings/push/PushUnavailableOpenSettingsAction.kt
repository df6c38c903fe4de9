/*
 * Opens the system notification settings screen for this app from PushUnavailableFragment, naming
 * the package through EXTRA_APP_PACKAGE.
 */
package jp.co.qualatro.rgra.feature.settings.push

import android.content.Intent
import android.provider.Settings

class PushUnavailableOpenSettingsAction(
  private val fragment: PushUnavailableFragment
) : (Unit) -> Unit {

  override fun invoke(p1: Unit) {
    val context = fragment.requireContext()
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // Any failure to start the screen is swallowed, leaving the user where they are.
    runCatching { context.startActivity(intent) }
  }
}
