package app.prefs

/**
 * Extends DeviceIdStore, so deviceId is part of this contract too.
 */
interface DevicePreferences : DeviceIdStore {
    /**
     * Only the token and id fields up to sessionToken, plus ratingPromptCount, are nullable; the
     * other settings are not.
     */
    var pushToken: String?
    var notificationsToken: String?
    var firebaseToken: String?
    var registrationId: String?
    var customerId: String?
    var userToken: String?
    var sessionToken: String?
    var appVersion: String
    var buildNumber: String
    var locale: String
    var country: String
    var timezone: String
    var carrier: String
    var isOnboarded: Boolean
    var onboardingStep: String
    var isFirstLaunch: Boolean
    var launchCount: Int
    var referrerCode: String
    var isAnalyticsEnabled: Boolean
    var isPremium: Boolean
    /**
     * The rated flag has only this setter; the interface declares no getter for it.
     */
    fun setHasRatedApp(hasRatedApp: Boolean)
    var ratingPromptCount: Int?
    var installReferrer: String
    var advertisingId: String
    var analyticsId: String
    var sessionId: String
    fun observeOnboarded(listener: (Boolean) -> Unit)
    fun observeFirstLaunch(listener: (Boolean) -> Unit)
    fun observeAnalyticsEnabled(listener: (Boolean) -> Unit)
    fun observePremium(listener: (Boolean) -> Unit)
    fun observeLaunchCount(listener: (Int) -> Unit)
    fun putBoolean(key: String, value: Boolean)
    fun hasKey(key: String): Boolean
    fun clear()
}
