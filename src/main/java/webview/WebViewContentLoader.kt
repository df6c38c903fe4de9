/*
 * Declares how web view content is loaded for a given feature.
 */
package webview

import jp.co.qualatro.rgra.mpp.domain.webview.WebViewContent
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import java.io.FileNotFoundException

public interface WebViewContentLoader {

    @Throws(FileNotFoundException::class)
    public suspend fun loadContent(feature: WebViewFeature): WebViewContent
}
