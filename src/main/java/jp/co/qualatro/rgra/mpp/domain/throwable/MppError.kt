/*
 * Lists app error identifiers, each with an id string, and converts one into an MppException.
 * toFailure sorts the constants into retryable ones (network unreachable, timeout and
 * preference-load failure) and unretryable ones, and passes the optional cause along. toException,
 * toMppException and toThrowable all delegate to toFailure.
 */
package jp.co.qualatro.rgra.mpp.domain.throwable

import app.api.errors.MppException
import app.api.errors.MppRetryableException
import app.api.errors.UnretryableMppException

enum class MppError(val id: String) {
    /** WebViewに読み込ませるHTML以外のコンテンツに不正なものがある  */
    WebViewInvalidContent("N00001I"),

    /** 未定義のネットワークエラー  */
    UnknownNetworkError("N90001I"),

    /** 不正な証明書  */
    InvalidExpectCT("N90018I"),

    /** ネットワーク通信不可（ホストにつながらない）  */
    NetworkUnreachable("N00002I"),

    /** ネットワークタイムアウト  */
    NetworkTimeout("N00009I"),

    /** 未定義のエラー  */
    UnknownError("N90002I"),

    /** 端末側で生体情報が無効化されている  */
    InvalidatedBiometrics("N80001I"),

    /** 秘密鍵でsign()が失敗する  */
    InvalidSign("N80002I"),

    /** 生体認証の未定義のエラー  */
    UnknownBiometricsError("N80009I"),

    /** ログアウトに失敗した  */
    LoggedOut("N00007I"),

    /** Preferencesから値の取得に失敗 */
    FailedLoadPreferencesVale("N00008I"),

    ;

    /**
     * The when has no else branch, so a newly added constant will not compile until it is placed
     * in one of the two groups.
     */
    fun toFailure(e: Throwable? = null): MppException =
        when (this) {
            WebViewInvalidContent,
            UnknownNetworkError,
            InvalidExpectCT,
            UnknownError,
            InvalidatedBiometrics,
            InvalidSign,
            UnknownBiometricsError,
            LoggedOut
            -> UnretryableMppException(this, e)

            // These three become retryable, e.g. NetworkTimeout.toFailure(cause) yields
            // MppRetryableException(NetworkTimeout, cause).
            NetworkUnreachable,
            NetworkTimeout,
            FailedLoadPreferencesVale
            -> MppRetryableException(this, e)
        }

    fun toException(e: Throwable? = null): MppException = toFailure(e)

    fun toMppException(e: Throwable? = null): MppException = toFailure(e)

    fun toThrowable(e: Throwable? = null): MppException = toFailure(e)
}
