/*
 * Builds the foreign-currency WebView constants from the repository's config and HTTP config, plus
 * the deposit and currency fields of the feature.
 */
package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

/**
 * The cast requires a ForeignCurrency; any other WebViewFeature throws ClassCastException.
 */
internal suspend fun WebViewContentRepositoryImpl.foreignCurrency(
    version: String,
    feature: WebViewFeature,
): WebViewConstants.ForeignCurrency = (feature as ForeignCurrency).let {
    WebViewConstants.ForeignCurrency(
        version = version,
        locale = config.getCurrentLocale(),
        theme = config.getThemeName(),
        bankCode = httpConfig.region,
        foreignDeposit = it.foreignDeposit,
        currency = it.currency,
        foreignOrdinaryDepositList = it.foreignOrdinaryDepositList,
    )
}
