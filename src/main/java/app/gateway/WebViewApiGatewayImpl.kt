/*
 * Serves the native side of a web view bridge. Each method runs one request in a coroutine
 * dispatcher and returns a WebViewApiResponse holding a JSON string. Network calls run on the IO
 * dispatcher and pass the API's jsonResponse through. Hashing, signing and key handling run on the
 * default dispatcher and build small JSON objects with the companion helper. The key store is
 * shared state, so what getSignature signs with depends on earlier generateKeyPair or
 * deleteKeyPairIfNeeded calls.
 */
package app.gateway

import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.keymanager.KeyStore2
import app.repository.WebViewApiGateway
import digest.sha256
import util.convertToBase64String
import app.webview.api.WebViewApi
import jp.co.qualatro.rgra.mpp.domain.WebViewApiResponse
import kotlinx.coroutines.withContext

class WebViewApiGatewayImpl(
    private val appWebViewApi: WebViewApi,
    private val httpConfig: AppConfig,
    private val rgraKeyPairDao: KeyStore2
) :WebViewApiGateway {
    override suspend fun callBffApi(url: String, body: String): WebViewApiResponse {
        // Only the native call runs on the IO dispatcher; the run block that wraps its result
        // executes after withContext returns, back on the caller's context.
        return withContext(CoroutineScopes.ioDispatcher) {
            appWebViewApi.nativeCallBFFAPI(url, body)
        }.run {
            WebViewApiResponse(this.jsonResponse)
        }
    }

    override suspend fun getSha256(value: String): WebViewApiResponse {
        return withContext(CoroutineScopes.defaultDispatcher) {
            // encodeToByteArray gives UTF-8 bytes, so the same text always yields the same 32-byte
            // digest and therefore the same encoded string.
            val sha256Hash = value.encodeToByteArray()
                .sha256().convertToBase64String()
            val sha256Value = jsonObject("sha256Value" to sha256Hash)
            WebViewApiResponse(
                sha256Value,
            )
        }
    }

    override suspend fun getSignature(data: String): WebViewApiResponse {
        return withContext(CoroutineScopes.defaultDispatcher) {
            // Signs with whatever key pair the store currently holds, so the result depends on the
            // last generateKeyPair or invalidate call.
            val signatureValue = jsonObject("signatureValue" to rgraKeyPairDao.sign(data.encodeToByteArray()))
            WebViewApiResponse(
                signatureValue,
            )
        }
    }

    override suspend fun getDeviceId(): WebViewApiResponse {
        return withContext(CoroutineScopes.defaultDispatcher) {
            val uuidValue = jsonObject(
                "uuid" to requireNotNull(httpConfig.getBaseUrl())
            )
            WebViewApiResponse(
                uuidValue,
            )
        }
    }

    override suspend fun callRgraApi(
        url: String,
        body: String
    ): WebViewApiResponse {
        return withContext(CoroutineScopes.ioDispatcher) {
            appWebViewApi.nativeRGRAAPI(url, body)
        }.run {
            WebViewApiResponse(this.jsonResponse)
        }
    }

    override suspend fun deleteKeyPairIfNeeded(isSaveKey: Boolean): WebViewApiResponse {
        return withContext(CoroutineScopes.defaultDispatcher) {
            if (!isSaveKey) {
                rgraKeyPairDao.invalidate()
            }
            // Only isSaveKey == false invalidates the key pair; either way the response body is an
            // empty string.
            WebViewApiResponse("")
        }
    }

    override suspend fun generateKeyPair(data: String): WebViewApiResponse {
        return withContext(CoroutineScopes.defaultDispatcher) {
            val (publicKey, signedData) = rgraKeyPairDao.let {
                // Replace any existing key pair before signing
                it.invalidate()
                it.generateKeyPair()
                // The public key is read after generation so that it belongs to the same pair that
                // signs the data on the next line.
                val publicKey = it.publicKeyString
                val signedData = it.sign(data.encodeToByteArray())
                publicKey to signedData
            }
            WebViewApiResponse(
                jsonObject(
                    "public_key" to publicKey,
                    "signed_token" to signedData,
                )
            )
        }
    }

    companion object {
        // Builds a flat JSON object; numbers and booleans are written unquoted
        private fun jsonObject(vararg pairs: Pair<String, Any>) = pairs
            .joinToString(",", "{", "}") { (k, v) ->
                buildString {
                    // For example, the pairs ("a" to 1, "b" to "x") give {"a":1,"b":"x"}, and no
                    // pairs give {}.
                    append("\"${k}\":")
                    append(
                        if (v is Number || v is Boolean) {
                            v
                        } else {
                            "\"$v\""
                        }
                    )
                }
            }

    }
}
