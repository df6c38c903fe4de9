/*
 * Routes taps on settings list items to navigation. Each recognised divider item runs exactly one
 * router call inside a push or modal transition helper. The Terms and PrivacyPolicy branches also
 * record an analytics event and a screen-tracker event before navigating. An item matching none of
 * the types falls through every branch, and nothing happens.
 */
package jp.co.qualatro.rgra.feature.settings.top

import app.analytics2.AnalyticsEvent
import app.settings.list.SettingsItem
import app.ui.list.ItemModel
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import jp.co.qualatro.rgra.common.extension.runWithPushTransition

class SettingsEventHandler(private val activity: SettingsActivity)
    : Function1<ItemModel, Unit> {
    override fun invoke(item: ItemModel) {
        // The first matching type check wins. Most entries use a push transition, but Terms,
        // PrivacyPolicy and Logout use a modal transition.
        if (item is SettingsItem.DividerItem.NotificationSettings) {
            activity.runWithPushTransition {
                activity.router.openTermsPage(activity)
            }
        } else if (item is SettingsItem.DividerItem.ChangePassCode) {
            activity.runWithPushTransition {
                activity.router.openHelpPage(activity)
            }
        } else if (item is SettingsItem.DividerItem.ResetPassword) {
            activity.runWithPushTransition {
                // 3030 is handed to the router as the request code. Any code that handles this
                // result must match the same value.
                activity.router.launchForResult(activity, 3030)
            }
        } else if (item is SettingsItem.DividerItem.CardUsageSettings) {
            activity.runWithPushTransition {
                activity.router.showLogoutConfirm(activity)
            }
        } else if (item is SettingsItem.DividerItem.ChangeRemittanceLimit) {
            activity.runWithPushTransition {
                activity.router.openPrivacyPolicy(activity)
            }
        } else if (item is SettingsItem.DividerItem.LanguageSetting) {
            activity.runWithPushTransition {
                activity.router.openPasswordChange(activity)
            }
        } else if (item is SettingsItem.DividerItem.Terms) {
            // Both tracking calls happen before the transition helper is called. The screen
            // tracker is keyed by the SettingsTopUtils class.
            activity.eventTracker.track(AnalyticsEvent.OpenBrowserTermsOfServiceEvent)
            activity.screenTracker.trackEvent(SettingsTopUtils::class)
            activity.runWithModalTransition {
                activity.router.openLicenses(activity)
            }
        } else if (item is SettingsItem.DividerItem.PrivacyPolicy) {
            activity.eventTracker.track(AnalyticsEvent.OpenBrowserPrivacyPolicyEvent)
            // Follows the Terms pattern, but uses the privacy-policy analytics event and tracks
            // SettingsTopSheet.
            activity.screenTracker.trackEvent(SettingsTopSheet::class)
            activity.runWithModalTransition {
                activity.router.openSupportSite(activity)
            }
        } else if (item is SettingsItem.DividerItem.OpenSourceLicense) {
            activity.runWithPushTransition {
                activity.router.openAboutScreen(activity)
            }
        } else if (item is SettingsItem.DividerItem.Logout) {
            activity.runWithModalTransition {
                activity.router.openCustomerSupport(activity)
            }
        }
    }
}
