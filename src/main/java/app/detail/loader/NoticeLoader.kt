/*
 * Declares a suspending loader that takes a PushToken as its notice.
 */
package app.detail.loader

import app.push.PushToken

interface NoticeLoader {

    suspend fun load(notice: PushToken)
}
