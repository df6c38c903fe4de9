/*
 * Writes a Long as its decimal text and parses it back, so any value written reads back unchanged.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * `Long` を10進数の文字列としてエンコード・デコードする serializer。
 */
object LongAsStringSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "kotlinx.serialization.LongAsStringSerializer",
            kind = PrimitiveKind.STRING,
        )

    /**
     * toLong throws NumberFormatException on text that is not a base-10 integer or is outside
     * Long's range, such as "12a" or "9223372036854775808". For example, "-7" becomes -7.
     */
    override fun deserialize(decoder: Decoder): Long = decoder.decodeString().toLong()

    override fun serialize(
        encoder: Encoder,
        value: Long,
    ) {
        // toString gives plain base-10 digits with a leading minus for negative values, so 42L
        // becomes "42".
        encoder.encodeString(value.toString())
    }
}
