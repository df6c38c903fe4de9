/*
 * Adapts a KeyStore2 to RequestSigner by passing key-pair updates and data signing straight to it,
 * holding no state.
 */
package app.gateway

import app.keymanager.KeyStore2
import app.net.signing.RequestSigner

internal class KeyPairSignerImpl(private val dao: KeyStore2) : RequestSigner {
    override suspend fun updateKeyPair(callback: suspend (String, (ByteArray) -> String) -> Unit) =
        dao.updateKeyPair(callback)

    override fun sign(data: ByteArray): String = dao.sign(data)
}
