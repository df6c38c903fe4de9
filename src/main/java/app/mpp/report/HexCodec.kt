/*
 * Turns byte arrays into lowercase hexadecimal text, two characters per byte with the high nibble
 * first. OctetByteArray uses it when serializing and printing.
 */
package app.mpp.report

object HexCodec {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()
    private const val BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

    // Position of each character in the Base64 alphabet, -1 for characters outside it.
    private val INDEX_TABLE = IntArray(256) { i ->
        BASE64_CHARS.indexOf(i.toChar())
    }

    fun toHex(bytes: ByteArray): String {
        val result = CharArray(bytes.size * 2)
        var idx = 0
        for (b in bytes) {
            // Masking with 0xFF makes negative bytes 128..255, so -1 gives 255 and becomes "ff"
            // rather than an out-of-range index.
            val ub = b.toInt() and 0xFF
            result[idx++] = HEX_DIGITS[ub shr 4]
            result[idx++] = HEX_DIGITS[ub and 0x0F]
        }
        return String(result)
    }

}
