package app.webview

/**
 * 以 funcName 命名的 zip 包及其解压后网页的路径
 */
class ZipWebViewPaths(
    override val userDir: String,
    funcName: String,
    htmlFile: String,
) : WebViewPaths {
    /**
     * Example: userDir "/data", funcName "pay" gives zipName "pay.zip", assetZip "zip/pay.zip",
     * zipFilePath "/data/pay.zip".
     */
    override val zipName: String = "$funcName.zip"
    override val assetZip: String = "zip/$zipName"
    override val zipFilePath: String = "$userDir/$zipName"
    /**
     * zipFilePath without its ".zip" suffix.
     */
    val unzippedPath: String = zipFilePath.removeSuffix(".zip")
    val webViewUrl: String = "file://$unzippedPath/$htmlFile"
}
