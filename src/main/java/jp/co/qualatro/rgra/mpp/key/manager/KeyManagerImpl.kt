/*
 * Manages one Android Keystore RSA entry, named actualAlias and shaped by alias's spec builder.
 * Readers build a KeyPair from the entry's certificate public key and its private key, but only
 * while the certificate is present and within its validity dates. When no valid pair exists,
 * requiredKeyPair generates a new one, while findKeyPair returns null. Signing and verifying use
 * SHA256withRSA. One reentrant lock guards checks and generation, so a check and the generation
 * after it run as one step.
 */
package jp.co.qualatro.rgra.mpp.key.manager

import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import logging.Logger

class KeyManagerImpl(private val alias: Alias, private val actualAlias: String) : KeyManager {

    /**
     * Must be reentrant: requiredKeyPair and findKeyPair hold it while calling hasValidKeyPair and
     * generateKeyPair, which take it again.
     */
    private val lock = ReentrantLock()

    /**
     * KeyStoreProvider is a function, so it serves as the lazy initializer; the keystore is opened
     * once, at the init block's first log.
     */
    private val keyStoreLazy = lazy(KeyStoreProvider)

    private fun keyStore(): KeyStore {
        return keyStoreLazy.value
    }

    init {
        Logger.depositLogger.log(
            "KeyManagerImpl.${alias.name}" + " : " +
                    "Init KeyManager with alias: $actualAlias. " +
                    "Current aliases... ${keyStore().aliases()?.toList()?.joinToString(",\n", "[\n", "\n]") ?: "aliases() is null"}"
        )
    }

    /**
     * Does not generate; callers that need a pair regardless use requiredKeyPair.
     */
    fun findKeyPair(): KeyPair? =
        this.lock.withLock {

            Logger.depositLogger.log(
                "KeyManagerImpl.${alias.name}" + " : " +
                        "Obtain KeyPair(alias: $actualAlias). " +
                        "Current aliases... ${keyStore().aliases()?.toList()?.joinToString(",\n", "[\n", "\n]") ?: "aliases() is null"}"
            )

            if (hasValidKeyPair()) {
                // The public key comes from the certificate; the private key is read with a null
                // password.
                val publicKey = keyStore().getCertificate(actualAlias).publicKey
                KeyPair(
                    publicKey,
                    keyStore().getKey(actualAlias, null) as PrivateKey
                )
            } else {
                null
            }
        }


    override fun getEncodedPublicKey(): ByteArray {

        Logger.depositLogger.log(
            "KeyManagerImpl.${alias.name}" + " : " +
                    "Encode PubKey of KeyPair(alias: $actualAlias). " +
                    "Current aliases... ${keyStore().aliases()?.toList()?.joinToString(",\n", "[\n", "\n]") ?: "aliases() is null"}"
        )

        return this.requiredKeyPair().public.encoded
    }

    override fun verify(signedData: ByteArray, originalChallenge: ByteArray): Boolean {
        // Throws IllegalStateException when no valid pair exists; it does not generate one, since
        // a new key could not match an earlier signature.
        return checkNotNull(this.findKeyPair()).public.let { pubKey ->
            Signature.getInstance("SHA256withRSA").run {
                initVerify(pubKey)
                update(originalChallenge)
                verify(signedData)
            }
        }
    }

    override fun sign(data: ByteArray): ByteArray {
        return Signature.getInstance("SHA256withRSA").run {
            Logger.depositLogger.log(
                "KeyManagerImpl.${alias.name}" + " : " +
                        "Sign with KeyPair(alias: $actualAlias). " +
                        "Current aliases... ${keyStore().aliases()?.toList()?.joinToString(",\n", "[\n", "\n]") ?: "aliases() is null"}"
            )
            // requiredKeyPair may generate a new pair here, so signing succeeds even with no
            // stored pair, using a fresh key.
            initSign(
                requiredKeyPair().private
            )
            update(data)
            sign()
        }
    }

    override fun generateKeyPair(): KeyPair {
        return this.lock.withLock {

            Logger.depositLogger.log(
                "KeyManagerImpl.${alias.name}" + " : " +
                        "Generate KeyPair(alias: $actualAlias). " +
                        "Current aliases... ${keyStore().aliases()?.toList()?.joinToString(",\n", "[\n", "\n]") ?: "aliases() is null"}"
            )

            KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                "AndroidKeyStore"
            ).run {
                // The spec names the entry, so the generated pair is stored under actualAlias.
                initialize(alias.createSpecBuilder(actualAlias).build())
                // 鍵生成
                genKeyPair()
            }
        }
    }

    override fun hasValidKeyPair(): Boolean =
        this.lock.withLock {
            // A missing entry or a non-X509 certificate yields null here, and the check below then
            // returns false.
            val x509: X509Certificate? = keyStore().getCertificate(actualAlias) as? X509Certificate
            // checkValidity throws when the current time falls outside the certificate dates, and
            // runCatching turns that into false.
            keyStore().containsAlias(actualAlias) && (x509?.runCatching(X509Certificate::checkValidity)?.isSuccess
                ?: false)
        }

    override fun deleteKeyPair(force: Boolean) =
        this.lock.withLock {

            Logger.depositLogger.log(
                "KeyManagerImpl.${alias.name}" + " : " +
                        "Delete KeyPair(alias: $actualAlias). " +
                        "Current aliases... ${keyStore().aliases()?.toList()?.joinToString(",\n", "[\n", "\n]") ?: "aliases() is null"}"
            )

            // An absent entry is skipped; a failing delete is printed rather than thrown, so
            // callers cannot tell that it failed.
            if (keyStore().containsAlias(actualAlias)) {
                keyStore().runCatching { deleteEntry(actualAlias) }.exceptionOrNull()
                    ?.printStackTrace()
            }
        }

    override fun createCryptoObject(): BiometricPrompt.CryptoObject {
        // The Signature is initialised with the private key and returned unused, ready for update
        // and sign once the prompt authenticates the user. Throws IllegalStateException when no
        // valid pair exists.
        return checkNotNull(this.findKeyPair()).private.let { privKey ->
            Signature.getInstance("SHA256withRSA").apply {
                initSign(privKey)
            }
        }.let(BiometricPrompt::CryptoObject)
    }

    fun requiredKeyPair(): KeyPair {
        // Holding the lock across the check and generateKeyPair keeps two threads from both
        // generating for the same entry.
        return this.lock.withLock {
            if (hasValidKeyPair()) {
                KeyPair(
                    keyStore().getCertificate(actualAlias).publicKey,
                    keyStore().getKey(actualAlias, null) as PrivateKey
                )
            } else {
                generateKeyPair()
            }
        }
    }
}
