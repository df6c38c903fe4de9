/*
 * Fetches WebView content bytes for one function ID and version number through the repository's
 * webViewApi, returning the response's value.
 */
package app.repository3

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5402Req

class WebViewContentFetcher(
    private val repository: WebViewContentRepositoryImpl,
    private val functionId: String,
    private val versionNo: String,
) {

    suspend fun fetch(): ByteArray {
        return repository.webViewApi.getContent(
            ROBM5402Req(
                functionId = functionId,
                versionNo = versionNo,
            ),
        ).value
    }
}
