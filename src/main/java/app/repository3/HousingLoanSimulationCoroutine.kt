package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

/**
 * productId may be null and is passed through. Key, IV and base URL come from config.
 */
private suspend fun WebViewContentRepositoryImpl.housingLoanSimulation(
    productId: String?,
): WebViewConstants.HousingLoanSimulation = WebViewConstants.HousingLoanSimulation(
    productId = productId,
    initialisationVector = config.initialisationVector,
    key = config.key,
    rgwBaseUrl = httpConfig.rgwBaseUrl,
)
