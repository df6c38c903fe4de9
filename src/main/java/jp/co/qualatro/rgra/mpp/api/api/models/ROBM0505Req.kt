/*
 * Request body that pairs a Long deposit amount with a deposit term restricted to eight
 * zero-padded three-digit codes. The nested serializer reads and writes the term as a primitive
 * string in both directions.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ROBM0505Req(
    @SerialName("deposit_amount") val depositAmount: Long,
    @SerialName("deposit_term") val depositTerm: DepositTerm
) {
    // Serialized as its raw string value rather than the entry name
    @Serializable(with = DepositTerm.DepositTermSerializer::class)
    enum class DepositTerm(val value: String) {
        /**
         * The underscore prefix gives each entry a legal identifier, since Kotlin names can't
         * start with a digit; value holds the code actually sent.
         */
        _001("001"),

        _003("003"),

        _006("006"),

        _012("012"),

        _024("024"),

        _036("036"),

        _048("048"),

        _060("060")
        ;

        object DepositTermSerializer : KSerializer<DepositTerm> {
            override val descriptor: SerialDescriptor
                get() = PrimitiveSerialDescriptor("ROBM0505Req.DepositTerm.Serializer", PrimitiveKind.STRING)

            override fun deserialize(decoder: Decoder): DepositTerm {
                val value = decoder.decodeString()
                // first throws NoSuchElementException for any string outside the eight codes, such
                // as "002" or "1", so decoding fails instead of yielding null.
                return DepositTerm.values().first { it.value == value }
            }

            override fun serialize(encoder: Encoder, value: DepositTerm) {
                encoder.encodeString(value.value)
            }
        }
    }
}
