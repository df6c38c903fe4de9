/*
 * Defines the states of a page machine as a sealed hierarchy. The states are: start-up statuses
 * (Initial, Ready, Error); content states that carry the constants JSON and page URL; a request
 * cycle; a fatal Uncontinuable state; and Closed. In the request cycle, Loading holds a callback
 * and Result adds the response and a success flag. Error and Uncontinuable implement ErrorSource
 * by exposing their error. Each Content state holds constantsJson, so any of them can serve
 * callableScript.
 */
package app.webview2

import app.api.errors.BaseApiException
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.WebViewApiResponse

/** WebViewMachine 状態. */
sealed class PageState {

    /** 状態; ページ初期化中. */
    sealed class Status : PageState() {
        /** イニシャル. */
        object Initial : Status()

        /** 読み込み中. */
        object Ready : Status()

        /** リソースの取得に失敗した. */
        data class Error(override val error: Throwable) : Status(), ErrorSource
    }

    /** コンテンツ. */
    sealed class Content : PageState() {
        /**
         * Each concrete Content subtype overrides this with a constructor property, and
         * callableScript returns it unchanged.
         */
        abstract val constantsJson: String

        /** getConstants の返り値. */
        fun callableScript(): String = constantsJson

        /** 呼び出し可能な状態. */
        data class Callable(
            override val constantsJson: String,
            val webViewUrl: String,
        ) : Content()

        /** リクエスト. */
        sealed class Request : Content() {
            /** ローディング中. */
            data class Loading(
                override val constantsJson: String,
                val webViewUrl: String,
                val callback: String,
            ) : Request()

            /** 実行結果. */
            data class Result(
                val result: WebViewApiResponse,
                val isSuccess: Boolean,
                override val constantsJson: String,
                val webViewUrl: String,
                val callback: String,
            ) : Request()
        }
    }

    /** 致命的な状況 (続行不可能). */
    data class Uncontinuable(override val error: BaseApiException) : PageState(), ErrorSource

    /** ページを閉じた. */
    object Closed : PageState()
}
