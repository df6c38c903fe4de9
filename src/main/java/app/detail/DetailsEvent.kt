/*
 * Events that drive the notification-detail state machine: Load and RetryRequested ask for the
 * document, and the repository's answer returns as Succeed with the string it gave or Fail with
 * the error and the request to reuse on retry.
 */
package app.detail

import app.request.NotificationsDetailReq
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd

sealed class DetailsEvent {

    /**
     * Load系
     */
    sealed class LoadEvent : DetailsEvent() {

        /**
         * Load要求
         */
        data class Load(
            val appriseTypeCd: AppriseTypeCd,
            val noticeNo: String,
        ) : LoadEvent()

        /**
         * Retry要求
         */
        object RetryRequested : LoadEvent()
    }

    /**
     * 成功
     */
    data class Succeed(
        val html: String,
    ) : DetailsEvent()

    /**
     * 失敗
     */
    data class Fail(
        val throwable: Throwable,
        val request: NotificationsDetailReq,
    ) : DetailsEvent()
}
