/*
 * Screen transition contract that opens a WebViewFeature using the given Context.
 */
package jp.co.qualatro.rgra.feature.borrowing

import android.content.Context
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

/**
 * WebViewFeature を開く画面遷移
 */
interface WebViewNavigator {

    fun open(context: Context, feature: WebViewFeature)

}
