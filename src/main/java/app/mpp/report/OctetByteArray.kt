/*
 * Wraps a byte array that kotlinx.serialization writes as one lowercase hex string and reads back
 * from hex. Encoding goes through HexCodec.toHex. Decoding parses two characters per byte.
 * Equality, hashing and toString all work on the bytes' content, so two instances with the same
 * bytes are equal even though ByteArray itself compares by identity.
 */
package app.mpp.report

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = OctetByteArray.Companion::class)
class OctetByteArray(
    val value: ByteArray
) {
    companion object : KSerializer<OctetByteArray> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "OctetByteArray", PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): OctetByteArray {
            val hex = decoder.decodeString()
            // An odd-length input drops its last character, since length / 2 rounds down.
            val bytes = ByteArray(hex.length / 2)

            for (i in bytes.indices) {
                val index = i * 2
                // Each character is parsed separately with toInt(16), which throws
                // NumberFormatException on a non-hex character; upper or lower case digits both
                // parse.
                val high = hex[index].toString().toInt(16)
                val low = hex[index + 1].toString().toInt(16)
                // For "0aff", the first pair gives (0 shl 4) or 10 = 0x0a, and the second gives
                // 0xff = 255, which toByte stores as -1.
                bytes[i] = ((high shl 4) or low).toByte()
            }
            return OctetByteArray(bytes)
        }

        override fun serialize(encoder: Encoder, obj: OctetByteArray) {
            val hexString = HexCodec.toHex(obj.value)
            encoder.encodeString(hexString)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes means a subclass instance never equals an OctetByteArray.
        if (other == null || this::class != other::class) return false

        other as OctetByteArray

        return value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "OctetByteArray(${HexCodec.toHex(value)})"
    }
}
