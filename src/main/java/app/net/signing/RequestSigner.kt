/*
 * Signs byte arrays into strings, and runs a suspending block with a passkey id and a signing
 * callback.
 */
package app.net.signing

/**
 * バイト列への署名を行うインターフェース。
 */
interface RequestSigner {

        fun sign(data: ByteArray): String

        /**
         * passkeyId と署名コールバックを渡してブロックを実行します。
         */
        suspend fun updateKeyPair(
                block: suspend (passkeyId: String, sign: (ByteArray) -> String) -> Unit
        )
}
