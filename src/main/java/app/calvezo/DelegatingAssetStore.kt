/*
 * Adds loadFunction on top of another AssetStore and forwards every other AssetStore member to it
 * unchanged. loadFunction builds a WebViewInfo rooted at the delegate's userDir and passes it
 * through ensureDirectory, so the directory exists and is seeded on first use before the info is
 * returned.
 */
package app.calvezo

import app.webview.WebViewInfo
import app.webview.WebViewPaths

class DelegatingAssetStore(
    private val delegate: AssetStore
): HtmlFunctionSource {
    override fun loadFunction(funcName: String, htmlFile: String): WebViewInfo {
        val info = ensureDirectory(
            WebViewInfo(
                userDir = userDir,
                funcName = funcName,
                htmlFile = htmlFile
            )
        )

        // The cast holds when ensureDirectory returns the object it was given, as AssetStoreImpl
        // does.
        return info as WebViewInfo
    }

    override val userDir: String get() = delegate.userDir
    override fun deleteTarget(info: WebViewPaths) = delegate.deleteTarget(info)
    override fun extractAssets(info: WebViewPaths) = delegate.extractAssets(info)
    override fun unzip(path: String, toDestination: String) = delegate.unzip(path, toDestination)

    override fun readAssetHash(info: WebViewPaths) = delegate.readAssetHash(info)
    override fun copyAssetZip(info: WebViewPaths) = delegate.copyAssetZip(info)
    override fun copyAssetIfMissing(info: WebViewPaths) = delegate.copyAssetIfMissing(info)
    override fun deleteAll() = delegate.deleteAll()
    override fun writeFile(data: ByteArray, info: WebViewPaths) = delegate.writeFile(data, info)
    override fun ensureDirectory(info: WebViewPaths) = delegate.ensureDirectory(info)
}
