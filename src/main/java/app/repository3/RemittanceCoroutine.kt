package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants

/**
 * Builds the same shared fields, plus the branch and account numbers read from preferences on
 * each call.
 */
internal suspend fun WebViewContentRepositoryImpl.remittance(version: String): WebViewConstants.Remittance = WebViewConstants.Remittance(
    version = version,
    locale = config.getCurrentLocale(),
    theme = config.getThemeName(),
    bankCode = httpConfig.region,
    accountBranchNo = preferences.branchNo,
    account = preferences.accountNo,
)
