/*
 * Describes the device key entries as enum constants, each building its own Android Keystore
 * generation spec for a given entry name. Each constant carries a tag, which the default mapper
 * turns into the entry name, and a purpose that defaults to signing and verifying. The spec
 * builder is handed to a key pair generator, which fixes the algorithm. Each spec sets a 2048-bit
 * size, SHA-256 digests, PKCS#1 padding and a certificate subject of CN plus the entry name.
 */
package jp.co.qualatro.rgra.mpp.key.manager

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.util.Calendar
import javax.security.auth.x500.X500Principal

/**
 * purpose is a bit mask of KeyProperties flags; no constant overrides it, so all three keys are
 * limited to sign and verify.
 */
enum class Alias(
    val tag: String,
    val purpose: Int = KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
) {
    OAuth("alias-auth") {

        // No certificate dates are set here, so the keystore's default validity applies.
        override fun createSpecBuilder(alias: String): KeyGenParameterSpec.Builder {
            return KeyGenParameterSpec.Builder(alias, this.purpose).apply {
                this.setDigests(KeyProperties.DIGEST_SHA256)
                this.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                this.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                this.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                this.setKeySize(2048)
                this.setCertificateSubject(X500Principal("CN=$alias"))
            }
        }
    },
    RGRA("alias-rgra") {

        override fun createSpecBuilder(alias: String): KeyGenParameterSpec.Builder {
            return KeyGenParameterSpec.Builder(alias, this.purpose).apply {
                val certStartedAt: Calendar = Calendar.getInstance()
                val certEndAt: Calendar = Calendar.getInstance()
                // The certificate is valid from generation until 13 months later. After that,
                // hasValidKeyPair reports false for this entry and requiredKeyPair replaces it.
                certEndAt.add(Calendar.MONTH, 13)

                this.setDigests(KeyProperties.DIGEST_SHA256)
                this.setCertificateNotBefore(certStartedAt.time)
                this.setCertificateNotAfter(certEndAt.time)
                this.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                this.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                this.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                this.setKeySize(2048)
                this.setCertificateSubject(X500Principal("CN=$alias"))
            }
        }
    },
    Biometrics(
        "alias-biometrics"
    ) {

        override fun createSpecBuilder(alias: String): KeyGenParameterSpec.Builder {
            return KeyGenParameterSpec.Builder(alias, this.purpose).apply {
                this.setDigests(KeyProperties.DIGEST_SHA256)
                this.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                this.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                this.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                this.setKeySize(2048)
                this.setCertificateSubject(X500Principal("CN=$alias"))
                // The key can be used only after the user authenticates, and enrolling a new
                // biometric does not invalidate it.
                this.setUserAuthenticationRequired(true)
                this.setInvalidatedByBiometricEnrollment(false)

            }
        }
    };

    /**
     * Returns an unbuilt builder so a caller could still adjust it before build(); KeyManagerImpl
     * builds it unchanged.
     */
    abstract fun createSpecBuilder(alias: String): KeyGenParameterSpec.Builder
}
