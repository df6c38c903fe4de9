package app.webview

import Qa.i0

/**
 * 以 funcName 命名的 zip 包及其解压后网页的路径
 */
class ZipWebViewPaths(
    override val userDir: String,
    funcName: String,
    htmlFile: String,
) : WebViewPaths {
    /**
     * Example: userDir "/data", funcName "pay" gives zipName "pay.zip", zipFilePath "zip/pay.zip",
     * zipDir "/data/pay.zip".
     */
    override val zipName: String = "$funcName.zip"
    override val zipFilePath: String = "zip/$zipName"
    override val zipDir: String = "$userDir/$zipName"
    /**
     * Derived from zipDir via i0 with ".zip".
     */
    val unzippedPath: String = zipDir.i0(".zip")
    val webViewUrl: String = "file://$unzippedPath/$htmlFile"
}
