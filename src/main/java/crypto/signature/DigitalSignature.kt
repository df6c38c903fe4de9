/*
 * Holds a biometric prompt crypto object together with an optional message, as a value whose
 * equality and hash follow the message bytes rather than the array reference.
 */
package crypto.signature

import androidx.biometric.BiometricPrompt

data class DigitalSignature(
    val authRequiredObject: BiometricPrompt.CryptoObject,
    val message: ByteArray?
) {
    // The message is compared by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DigitalSignature::class != other::class) return false

        other as DigitalSignature

        if (authRequiredObject != other.authRequiredObject) return false
        if (!message.contentEquals(other.message)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the message contents, so equal messages hash alike; a null
        // message hashes as 0.
        return authRequiredObject.hashCode() * 31 + message.contentHashCode()
    }
}
