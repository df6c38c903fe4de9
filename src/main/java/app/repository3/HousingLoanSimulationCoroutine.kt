package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

/**
 * Locale and theme come from config, the bank code from the HTTP config.
 */
internal suspend fun WebViewContentRepositoryImpl.housingLoanSimulation(
    version: String,
): WebViewConstants.HousingLoanSimulation = WebViewConstants.HousingLoanSimulation(
    version = version,
    locale = config.getCurrentLocale(),
    theme = config.getThemeName(),
    bankCode = httpConfig.region,
)
