/*
 * Contract for managing on-device copies of bundled assets: copying, hashing, writing and deleting
 * files addressed by WebViewPaths, plus unzipping inherited from Unzipper.
 */
package app.calvezo

import app.unzip.Unzipper
import app.webview.WebViewPaths

interface AssetStore : Unzipper {
    val userDir: String

    fun deleteTarget(info: WebViewPaths)
    fun extractAssets(info: WebViewPaths)
    fun readAssetHash(info: WebViewPaths): String
    fun copyAssetZip(info: WebViewPaths)
    fun copyAssetIfMissing(info: WebViewPaths)
    fun deleteAll(): Boolean
    fun writeFile(data: ByteArray, info: WebViewPaths)
    fun ensureDirectory(info: WebViewPaths): WebViewPaths
}
