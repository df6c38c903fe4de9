/*
 * Builds a WebViewConstants.UtilityBills from the given version, reading locale, theme and region
 * from the repository's config and httpConfig on every call.
 */
package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

internal class UtilityBillsLambda(
    private val repository: WebViewContentRepositoryImpl
) {
    suspend operator fun invoke(version: String): WebViewConstants.UtilityBills = WebViewConstants.UtilityBills(
        version = version,
        locale = repository.config.getCurrentLocale(),
        theme = repository.config.getThemeName(),
        bankCode = repository.httpConfig.region
    )
}
