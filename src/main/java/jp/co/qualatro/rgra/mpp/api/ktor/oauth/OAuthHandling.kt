/*
 * Ktor client plugin that adds a Bearer token to requests. When a response status matches an
 * Expired case, it refreshes credentials and resends the request once. The request pipeline takes
 * the header from the AuthTokenHolder. The HttpSend interceptor checks the response, runs the
 * refresh under a companion-wide mutex, and marks the retry with authRequestKey. Builder lambdas
 * supply the token fetch, the key-pair update and the skip rule. tokenCleaner receives the plugin
 * so token-change signals can clear its cached token.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.util.AttributeKey
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OAuthHandling private constructor(
    createTokenHolder: () -> AuthTokenHolder<String?>,
    private val sendWithoutRequest: (HttpRequestBuilder) -> Boolean,
    private val updateToken: suspend (ClientConfigHolder) -> String?,
    private val updateKeyPair: suspend (OAuthClientHolder) -> Unit
) : TokenChangeListener {

    private val tokenHolder: AuthTokenHolder<String?> = createTokenHolder()

    /**
     * Token変更イベントのリスナ。
     */
    override fun onTokenChanged() {
        tokenHolder.clear()
    }

    /**
     * Bearer トークンをリクエストヘッダに追加する。
     */
    suspend fun addRequestHeaders(request: HttpRequestBuilder) {
        // A null token leaves the request as it is. Otherwise an existing Authorization header is
        // replaced, so a resent request carries only the new token.
        tokenHolder.loadToken()?.let { token ->
            request.headers {
                val headerName = HttpHeaders.Authorization
                if (contains(headerName)) {
                    remove(headerName)
                }
                append(headerName, "Bearer $token")
            }
        }
    }

    // 認証不要のリクエストの場合、認証ヘッダの付与をスキップする
    internal fun isSendWithoutRequest(request: HttpRequestBuilder): Boolean {
        return sendWithoutRequest.invoke(request)
    }

    // リクエストのトークンが現在のトークンと同じかチェックする
    internal suspend fun extractBearerToken(request: HttpRequest): Boolean {
        // True when the token sent with the failed request still equals the cached one, meaning no
        // other request has refreshed it yet. A request without the header gives null, which
        // matches only a null cached token.
        val bearerToken = request.headers[HttpHeaders.Authorization]?.removePrefix("Bearer")?.trim()
        return bearerToken == tokenHolder.loadToken()
    }

    // 公開鍵を更新
    internal suspend fun updatePublicKey(response: HttpResponse) {
        // 鍵ペアを更新する
        val clientConfig = OAuthClientHolder(response.call.client)
        updateKeyPair.invoke(clientConfig)
        // 更新した鍵ペアで、トークンを更新
        updateToken(response)
    }

    // トークンを更新 (戻り値は、トークンが更新されたか否か)
    internal suspend fun updateToken(response: HttpResponse): Boolean {
        var needUpdate = false
        // The token fetch may throw NeedUpdatePublicKey to ask for a key-pair refresh. The token
        // it carries is still stored, and the key update runs after setToken returns.
        val newToken = tokenHolder.setToken {
            try {
                updateToken.invoke(ClientConfigHolder(response.call.client))
            } catch (e: NeedUpdatePublicKey) {
                // 公開鍵を更新する
                needUpdate = true
                e.newToken
            }
        }
        if (needUpdate) {
            updatePublicKey(response)
        }
        // 新しいトークンが取得できたか否か
        return newToken != null
    }

    /**
     * Every property is lateinit, so prepare fails if the configuration block leaves any of them
     * unset.
     */
    class Builder {
        lateinit var createTokenHolder: () -> AuthTokenHolder<String?>
        lateinit var sendWithoutRequest: (HttpRequestBuilder) -> Boolean
        lateinit var updateToken: suspend (ClientConfigHolder) -> String?
        lateinit var updateKeyPair: suspend (OAuthClientHolder) -> Unit
        /**
         * prepare passes the new plugin instance here so the caller can register it for
         * token-change signals.
         */
        lateinit var tokenCleaner: (TokenChangeListener) -> Unit
    }

    companion object : HttpClientPlugin<Builder, OAuthHandling> {
        override val key: AttributeKey<OAuthHandling> = AttributeKey("OAuthHandling")

        internal val authRequestKey = AttributeKey<Unit>("auth-request")
        /**
         * Held on the companion, so refreshes for every client with this plugin installed run one
         * at a time.
         */
        internal val mutex = Mutex()

        override fun prepare(block: Builder.() -> Unit): OAuthHandling {
            val builder = Builder().apply(block)
            return OAuthHandling(
                builder.createTokenHolder,
                builder.sendWithoutRequest,
                builder.updateToken,
                builder.updateKeyPair
            ).also { builder.tokenCleaner(it) }
        }

        override fun install(plugin: OAuthHandling, scope: HttpClient) {
            // リクエストにトークンヘッダを付与する
            scope.requestPipeline.intercept(HttpRequestPipeline.State) InstallRefreshCheck@ {
                // トークンヘッダを付与しないリクエストは処理しない
                if (plugin.isSendWithoutRequest(context)) {
                    this.proceed()
                    return@InstallRefreshCheck
                }
                plugin.addRequestHeaders(context)
                this.proceed()
            }

            // 認証エラー時にトークンを更新して再送する
            scope.plugin(HttpSend).intercept InstallRefreshFlow@ { request ->
                // トークンヘッダを送信しないリクエストは処理しない
                if (plugin.isSendWithoutRequest(request)) {
                    return@InstallRefreshFlow execute(request)
                }
                val result = execute(request)
                // Only the status codes listed in Expired lead to a refresh; any other status
                // gives null.
                val expired = Expired.fromCode(result.response.status.value)
                // 認証エラーでない、あるいは再実行済みのリクエストはそのまま返す
                if (expired == null || request.attributes.contains(authRequestKey)) {
                    return@InstallRefreshFlow result
                }
                val updated = mutex.withLock {
                    when (expired) {
                        Expired.AuthToken -> {
                            // 他のリクエストで既にトークンが更新されている場合は、更新処理をしない
                            if (plugin.extractBearerToken(result.request)) plugin.updateToken(result.response) else true
                        }
                        Expired.PublicKey -> {
                            plugin.updatePublicKey(result.response)
                            true
                        }
                        // No refresh here, only a resend with the token now cached.
                        Expired.Updated -> true
                    }
                }
                if (!updated) {
                    return@InstallRefreshFlow result
                }
                // リクエストのヘッダ情報を更新して再実行
                request.attributes.put(authRequestKey, Unit)
                plugin.addRequestHeaders(request)
                execute(request)
            }
        }

        internal enum class Expired(val code: Int) {
            AuthToken(HttpStatusCode.Unauthorized.value), // 401
            PublicKey(0x1b6), // 438
            Updated(0x1b8); // 440
            companion object {
                /**
                 * Example: status 401 maps to AuthToken, while 200 finds no match and returns
                 * null.
                 */
                fun fromCode(code: Int): Expired? = values().find { it.code == code }
            }
        }

    }

    /**
     * Thrown by the token fetch to carry a usable token while also asking for a key-pair refresh;
     * updateToken catches it.
     */
    data class NeedUpdatePublicKey(val newToken: String) : Throwable()
}
