package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

/**
 * The feature must be a ForeignCurrency. Any other WebViewFeature makes the cast throw
 * ClassCastException before any constants are built.
 */
private suspend fun WebViewContentRepositoryImpl.foreignCurrency(
    productId: String?,
    feature: WebViewFeature,
): WebViewConstants.ForeignCurrency = (feature as ForeignCurrency).let {
    WebViewConstants.ForeignCurrency(
        productId = productId,
        initialisationVector = config.initialisationVector,
        key = config.key,
        rgwBaseUrl = httpConfig.rgwBaseUrl,
        foreignDeposit = it.foreignDeposit,
        currency = it.currency,
        foreignOrdinaryDepositList = it.foreignOrdinaryDepositList,
    )
}
