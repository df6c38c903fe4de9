package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

/**
 * Carries only the shared fields.
 */
internal suspend fun WebViewContentRepositoryImpl.payEasy(
    version: String,
): WebViewConstants.PayEasy = WebViewConstants.PayEasy(
    version = version,
    locale = config.getCurrentLocale(),
    theme = config.getThemeName(),
    bankCode = httpConfig.region,
)
