/*
 * Zip-related paths shared by WebViewInfo and ZipWebViewPaths.
 */
package app.webview

interface WebViewPaths {
    val userDir: String
    val zipName: String
    val assetZip: String
    val zipFilePath: String
}
