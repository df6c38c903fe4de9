/*
 * Contract for checking message bytes against signature bytes, with invalidate and reset
 * operations.
 */
package crypto.signature

interface SignatureVerifier {
    fun verify(message: ByteArray, signature: ByteArray): Boolean
    val signature: DigitalSignature


    fun invalidate()
    fun reset()
}
