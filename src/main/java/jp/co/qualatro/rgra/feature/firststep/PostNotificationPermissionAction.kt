/*
 * Handles the post-notifications step: with permission granted it runs setup directly, otherwise
 * it either requests the permission or passes it to the settings launcher.
 */
package jp.co.qualatro.rgra.feature.firststep

import app.dialog.hasNotificationPermission

class PostNotificationPermissionAction(
    private val fragment: SetupNotificationFragment,
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        if (fragment.requireContext().hasNotificationPermission()) {
            fragment.triggerSetup()
        } else {
            // When no rationale is due, the system permission request is launched; when one is
            // due, the settings launcher is used instead.
            if (!fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                fragment.permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                fragment.settingsLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
