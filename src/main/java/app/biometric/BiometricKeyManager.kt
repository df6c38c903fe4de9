/*
 * Wraps a key manager for the biometrics alias as a SignatureVerifier. reset replaces the key
 * pair, the signature property pairs a crypto object with a freshly hashed message, invalidate
 * deletes the pair, and verify checks signed bytes against a message. Signing and verifying
 * failures are logged and rethrown as MppError failures.
 */
package app.biometric

import digest.sha256
import crypto.signature.DigitalSignature
import crypto.signature.SignatureVerifier
import java.util.UUID
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import jp.co.qualatro.rgra.mpp.key.manager.createKeyManager
import repair.MksRepairing

/**
 * 署名用Keymanager.
 */
class BiometricKeyManager : SignatureVerifier {
    private val keyManager = Alias.Biometrics.createKeyManager(
        mksRepairing = object : MksRepairing {}
    )

    /**
     * Deletes only when hasValidKeyPair is true, then always generates, so a new pair is made
     * whether or not one existed.
     */
    override fun reset() {
        // 鍵がすでにある場合削除する
        if (keyManager.hasValidKeyPair()) run {
            keyManager.deleteKeyPair()
        }
        // 鍵を生成
        keyManager.generateKeyPair()
    }

    /**
     * バイオメトリクス認証による署名データを取得する
     */
    override val signature: DigitalSignature get() {
        // Each read builds a new crypto object and a new message, the SHA-256 of a random UUID
        // string, so two reads never share a message; any exception becomes an
        // InvalidatedBiometrics failure thrown by getOrThrow.
        return runCatching {
            val signature = keyManager.createCryptoObject()
            DigitalSignature(
                authRequiredObject = signature,
                message = UUID.randomUUID()
                    .toString()
                    .encodeToByteArray().sha256()
            )
        }.recoverCatching {
            // 失敗した場合はInvalidatedBiometricsをthrowする
            it.printStackTrace()
            throw MppError.InvalidatedBiometrics.toFailure(it)
        }.getOrThrow()
    }

    /**
     * 鍵を削除する
     */
    override fun invalidate() {
        keyManager.deleteKeyPair()
    }

    /**
     * 署名データとメッセージを受け取り、署名を検証する。
     */
    override fun verify(signed: ByteArray, message: ByteArray): Boolean {
        // A false result is returned as is; only exceptions become InvalidSign failures.
        return runCatching {
            keyManager.verify(signed, message)
        }.recoverCatching {
            it.printStackTrace()
            throw MppError.InvalidSign.toFailure(it)
        }.getOrThrow()
    }
}
