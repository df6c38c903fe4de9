package jp.co.qualatro.rgra.mpp.domain.webview.feature

import android.os.Parcelable

/**
 * 機能
 *
 */
sealed class WebViewFeature : Parcelable {

    /**
     * 機能ID
     *
     */
    abstract val funcId: String

    /**
     * 機能名
     *
     */
    abstract val funcName: String

    /**
     * 機能ZIPファイル名
     *
     */
    protected val fileName: String
        get() = funcName + ".zip"


    /**
     * 機能HTMLファイル名
     *
     */
    open val htmlFile: String
        get() = funcName + ".html"

    /**
     * 認証が必要か
     *
     */
    abstract val needResonaAuth: Boolean
}
