package jp.co.qualatro.rgra.app

/**
 * アプリケーションとして不正なインスタンス状態になった場合の例外を表す型
 */
data class IllegalAppStateException(override val message: String) : IllegalStateException(message)
