/*
 * Shares one token among concurrent callers through a deferred. loadToken runs the loader only
 * when none is stored. setToken runs a refresh and stores its result. clear drops both deferreds,
 * so the next loadToken loads again.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate

class AuthTokenHolder<T : Any?>(private val tokenLoader: suspend () -> T) {
    private val loadingToken = MutableStateFlow<CompletableDeferred<T>?>(null)
    private val tokenDeferred = MutableStateFlow<CompletableDeferred<T>?>(null)

    /**
     * ローディングの状態をリセット
     */
    fun clear() {
        tokenDeferred.value = null
        loadingToken.value = null
    }

    /**
     * 保存済みのトークンを取得あるいはトークンのローディング完了まで待機する。
     */
    internal suspend fun loadToken(): T {
        val placed = CompletableDeferred<T>()
        // getAndUpdate stores placed only into an empty slot. A non-null result means another call
        // already owns or finished the load, so this call waits for it.
        val waiting = tokenDeferred.getAndUpdate { it ?: placed }
        if (waiting != null) {
            return waiting.await()
        }
        val newToken = try {
            tokenLoader()
        } catch (e: Throwable) {
            placed.completeExceptionally(e)
            // The failed deferred is removed only if it is still this call's, so the next
            // loadToken retries rather than rethrowing.
            tokenDeferred.compareAndSet(placed, null)
            throw e
        }
        placed.complete(newToken)
        return newToken
    }

    /**
     * トークンの更新を行う。すでに更新中の場合は、更新完了まで待機する。
     * loadTokenの待機にも適用される。
     */
    internal suspend fun setToken(block: suspend () -> T): T {
        val loading = loadingToken.getAndUpdate { it ?: CompletableDeferred() }
        if (loading != null) {
            // A caller that arrives during a refresh waits for that result instead of running
            // block again. If that refresh failed, the deferred was cancelled and await throws.
            val token = loading.await()
            tokenDeferred.value = CompletableDeferred(token)
            return token
        }
        // 成功失敗問わずにスローさせないように Result を使う
        val result: Result<T> = runCatching { block() }
        result.exceptionOrNull()?.let {
            loadingToken.value?.cancel()
        } ?: run {
            loadingToken.value?.complete(result.getOrThrow())
        }
        loadingToken.value = null
        // exception が出てるのに tokenDeferredに格納させるわけにはいかないので、throw
        val newToken = result.getOrThrow()
        tokenDeferred.value = CompletableDeferred(newToken)
        return newToken
    }
}
