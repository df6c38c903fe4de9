package app.keymanager

import jp.co.qualatro.rgra.mpp.key.manager.KeyManager

/**
 * Abstraction over authenticated key-pair lifecycle management.
 */
interface KeyStore2 {
    /**
     * Discards any held key-pairs, generates a new key-pair under a fresh alias
     * and returns its [KeyManager].
     */
    fun generateKeyPair(): KeyManager

    /**
     * Returns the current public key as a Base64-encoded string.
     *
     * If there is no current alias or no [KeyManager] for it, throws [IllegalStateException].
     */
    val publicKeyString: String

    /**
     * Returns `true` if the [KeyManager] of the current alias holds a valid key-pair.
     *
     * Returns `false` when no alias exists or no [KeyManager] exists for it.
     */
    fun hasValidKey(): Boolean

    /**
     * Resets the alias to null and deletes all held key-pairs.
     */
    fun invalidate()

    /**
     * Rotates the key-pair: generates a new key, then calls [block] with the new public key
     * and a signer function.
     *
     * On success: the old key is deleted and the alias switches to the new one.
     * On failure: the new key is deleted; the old alias remains unchanged.
     */
    suspend fun updateKeyPair(block: suspend (publicKey: String, signer: (ByteArray) -> String) -> Unit)

    /**
     * Sign the given [data] with the current key-pair's private key.
     *
     * Returns the Base64-encoded Signature string.
     */
    fun sign(data: ByteArray): String
}
