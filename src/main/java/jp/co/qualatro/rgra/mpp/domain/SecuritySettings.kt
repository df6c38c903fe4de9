package jp.co.qualatro.rgra.mpp.domain

/**
 * Which local sign-in methods the user has turned on.
 */
data class SecuritySettings(
    val isBiometricsEnabled: Boolean,
    val isPassCodeEnabled: Boolean,
)

typealias LoginInfo = SecuritySettings

typealias InputAccountInfoFragmentInjector = SecuritySettings
