package app.repository

import jp.co.qualatro.rgra.mpp.domain.WebViewApiResponse

/**
 * Every operation is a suspend call that returns a WebViewApiResponse.
 */
interface WebViewApiGateway {
    /**
     * Posts body to the BFF API at url.
     */
    suspend fun callBffApi(url: String, body: String): WebViewApiResponse

    /**
     * The Base64 SHA-256 digest of value.
     */
    suspend fun getSha256(value: String): WebViewApiResponse

    /**
     * data signed with the current key pair.
     */
    suspend fun getSignature(data: String): WebViewApiResponse

    /**
     * The device id.
     */
    suspend fun getDeviceId(): WebViewApiResponse

    /**
     * Posts body to the RGRA API at url.
     */
    suspend fun callRgraApi(url: String, body: String): WebViewApiResponse

    /**
     * Deletes the key pair unless isSaveKey.
     */
    suspend fun deleteKeyPairIfNeeded(isSaveKey: Boolean): WebViewApiResponse

    /**
     * Replaces the key pair and returns its public key with data signed by it.
     */
    suspend fun generateKeyPair(data: String): WebViewApiResponse

}
