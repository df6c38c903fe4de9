package jp.co.qualatro.rgra.feature.settings.top

/** Screen key of the terms of service, which the settings top opens in the browser (AnalyticsScreenId X2805B01). */
class SettingsTopUtils private constructor()

/** Screen key of the privacy policy, which the settings top opens in the browser (AnalyticsScreenId X2806B01). */
class SettingsTopSheet private constructor()
