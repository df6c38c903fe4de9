package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

/**
 * Carries only the shared fields. productId may be null and passes through unchanged.
 */
private suspend fun WebViewContentRepositoryImpl.payEasy(
    productId: String?,
): WebViewConstants.PayEasy = WebViewConstants.PayEasy(
    productId = productId,
    initialisationVector = config.initialisationVector,
    key = config.key,
    rgwBaseUrl = httpConfig.rgwBaseUrl,
)
