/*
 * Declares the operations on one device key pair: generating, checking and deleting it, exporting
 * its public key, signing, verifying, and wrapping a signer for a biometric prompt.
 */
package jp.co.qualatro.rgra.mpp.key.manager

import androidx.biometric.BiometricPrompt
import java.security.KeyPair

/**
 * キー管理クラス。
 *
 */
interface KeyManager {


    /**
     * キーペアを生成する。
     */
    fun generateKeyPair(): KeyPair

    /**
     * キーペアが存在し、有効である場合、true
     */
    fun hasValidKeyPair(): Boolean

    /**
     * キーペアを削除する。
     */
    fun deleteKeyPair(force: Boolean = true)

    fun getEncodedPublicKey(): ByteArray
    fun createCryptoObject(): BiometricPrompt.CryptoObject
    fun sign(data: ByteArray): ByteArray
    /**
     * True when signedData is a valid signature over originalChallenge.
     */
    fun verify(signedData: ByteArray, originalChallenge: ByteArray): Boolean
}
