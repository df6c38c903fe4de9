package jp.co.qualatro.rgra.feature.settings.top

import app.analytics2.AnalyticsEvent
import app.settings.list.SettingsItem
import app.ui.list.ItemModel
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import jp.co.qualatro.rgra.common.extension.runWithPushTransition

/**
 * Routes a tapped settings row to its screen. Rows of any other type fall through every branch and
 * do nothing.
 */
class SettingsEventHandler(private val activity: SettingsActivity)
    : Function1<ItemModel, Unit> {
    override fun invoke(item: ItemModel) {
        if (item is SettingsItem.DividerItem.NotificationSettingsItem) {
            activity.runWithPushTransition {
                activity.router.openTermsPage(activity)
            }
        } else if (item is SettingsItem.DividerItem.ChangePassCodeItem) {
            activity.runWithPushTransition {
                activity.router.openHelpPage(activity)
            }
        } else if (item is SettingsItem.DividerItem.ResetPasswordItem) {
            activity.runWithPushTransition {
                // 3030 is the request code passed along with this launch.
                activity.router.launchForResult(activity, 3030)
            }
        } else if (item is SettingsItem.DividerItem.CardUsageSettingsItem) {
            activity.runWithPushTransition {
                activity.router.showLogoutConfirm(activity)
            }
        } else if (item is SettingsItem.DividerItem.ChangeRemittanceLimitItem) {
            activity.runWithPushTransition {
                activity.router.openPrivacyPolicy(activity)
            }
        } else if (item is SettingsItem.DividerItem.LanguageSettingItem) {
            activity.runWithPushTransition {
                activity.router.openPasswordChange(activity)
            }
        } else if (item is SettingsItem.DividerItem.TermsItem) {
            // Both trackers fire before the transition block is handed over, so tracking is tied
            // to the tap itself.
            activity.eventTracker.track(AnalyticsEvent.OpenBrowserTermsOfServiceEvent)
            activity.screenTracker.track(SettingsTopUtils::class)
            // Only this row, PrivacyPolicyItem and LogoutItem open with a modal transition. Every
            // other row uses a push transition.
            activity.runWithModalTransition {
                activity.router.openLicenses(activity)
            }
        } else if (item is SettingsItem.DividerItem.PrivacyPolicyItem) {
            activity.eventTracker.track(AnalyticsEvent.OpenBrowserPrivacyPolicyEvent)
            activity.screenTracker.track(SettingsCollectionsKt::class)
            activity.runWithModalTransition {
                activity.router.openSupportSite(activity)
            }
        } else if (item is SettingsItem.DividerItem.OpenSourceLicenseItem) {
            activity.runWithPushTransition {
                activity.router.openAboutScreen(activity)
            }
        } else if (item is SettingsItem.DividerItem.LogoutItem) {
            activity.runWithModalTransition {
                activity.router.openCustomerSupport(activity)
            }
        }
    }
}
