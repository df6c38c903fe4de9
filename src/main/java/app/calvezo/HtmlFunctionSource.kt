/*
 * AssetStore that can also build WebViewInfo from a function name and HTML file.
 */
package app.calvezo

import app.webview.WebViewInfo

interface HtmlFunctionSource : AssetStore {
    fun loadFunction(funcName: String, htmlFile: String) : WebViewInfo
}
