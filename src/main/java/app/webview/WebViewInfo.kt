package app.webview

data class WebViewInfo(
    override val userDir: String,
    val funcName: String,
    val htmlFile: String
) : WebViewPaths {
    /**
     * Built once per instance. Equality and hashCode use only the three constructor values.
     */
    private val paths = ZipWebViewPaths(userDir, funcName, htmlFile)
    override val zipName: String get() = paths.zipName
    override val zipFilePath: String get() = paths.zipFilePath
    override val assetZip: String get() = paths.assetZip
    val unzippedPath: String get() = paths.unzippedPath
    val webViewUrl: String get() = paths.webViewUrl
}
