/*
 * States of the notification-detail screen: idle, loading, an error that keeps the failed request
 * so a retry can resend it, and success holding the string returned by the repository.
 */
package app.detail

import app.request.NotificationsDetailReq
import app.statemachine.RequestError

sealed class DetailsState {

    /**
     * 初期
     */
    object IdleState : DetailsState()

    /**
     * Load中
     */
    object LoadingState : DetailsState()

    /**
     * 失敗
     */
    data class Error(
        val throwable: Throwable,
        override val request: NotificationsDetailReq,
    ) : DetailsState(), RequestError<NotificationsDetailReq> {

        /**
         * Exposes throwable under the RequestError contract so that shared error handling can read
         * the error together with its request.
         */
        override val error: Throwable get() = throwable
    }

    /**
     * 成功
     */
    data class Success(
        val html: String,
    ) : DetailsState()
}
