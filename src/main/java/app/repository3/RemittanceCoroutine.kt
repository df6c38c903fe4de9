package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

/**
 * Builds the same shared fields, plus the cif and contract code read from preferences on each
 * call.
 */
private suspend fun WebViewContentRepositoryImpl.remittance(productId: String?): WebViewConstants.Remittance = WebViewConstants.Remittance(
    productId = productId,
    initialisationVector = config.initialisationVector,
    key = config.key,
    rgwBaseUrl = httpConfig.rgwBaseUrl,
    cif = preferences.cif,
    contractCode = preferences.contractCode,
)
