/*
 * Sends a request and, if its status maps to an Expired kind, refreshes the token or public key,
 * or waits a second, under a shared mutex. It then resends a rebuilt copy once.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthHandling.Companion.Expired
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal class InstallRefreshFlow(private val handling: OAuthHandling) {
    suspend operator fun invoke(sender: Sender, call: HttpRequestBuilder): HttpClientCall {
        var result = sender.execute(call)
        var expired = Expired.fromCode(result.response.status.value)
        // A null kind means the status needs no refresh, so the first response is returned
        // unchanged.
        if (expired == null) return result

        // すでにリトライ処理済みの場合はここで中断する
        val attr = result.request.attributes
        if (attr.contains(OAuthHandling.authRequestKey)) {
            return result
        }

        // 期限切れの場合は一度だけ更新して再送する
        var retried = false
        // retried caps this at one resend: the second pass returns the resent response even if it
        // still maps to Expired.
        while (true) {
            val e = expired ?: return result
            if (retried) return result
            retried = true
            // The mutex is a companion member, so refreshes from all instances run one at a time.
            OAuthHandling.mutex.withLock {
                val auth = handling.extractBearerToken(result.request)
                // If this is false nothing is refreshed, but the request is still resent.
                if (auth) {
                    when (e) {
                        Expired.AuthToken -> handling.updateToken(result.response)
                        Expired.PublicKey -> handling.updatePublicKey(result.response)
                        Expired.Updated -> delay(1000L)
                    }
                }
            }
            // 元のリクエストから生成
            val toCall = HttpRequestBuilder().apply {
                // The copy is built fresh from the original call.
                takeFrom(call)
                if (!handling.isSendWithoutRequest(call)) {
                    handling.addRequestHeaders(this)
                }
            }
            result = sender.execute(toCall)
            expired = Expired.fromCode(result.response.status.value)
        }
    }
}
