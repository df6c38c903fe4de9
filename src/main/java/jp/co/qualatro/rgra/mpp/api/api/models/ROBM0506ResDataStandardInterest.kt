/*
 * Models one row of a response: a deposit term, rates for small and large lots, and a display
 * label for the term. The rates and label are plain JSON strings under snake_case keys. The term
 * is sent as its zero-padded code through a custom serializer, not as the enum entry name.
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
data class ROBM0506ResDataStandardInterest(
    /** 期間 */
    @SerialName("deposit_term")
    val depositTerm: DepositTerm,
    /** 小口向け */
    @SerialName("standard_interest_small")
    val standardInterestSmall: String,
    /** 大口向け */
    @SerialName("standard_interest_large")
    val standardInterestLarge: String,
    /** 表示用の期間 */
    @SerialName("deposit_term_name")
    val depositTermName: String
) {
    @Suppress("EnumEntryName")
    @Serializable(with = DepositTerm.DepositTermSerializer::class)
    enum class DepositTerm(val value: String) {
        _001("001"),
        _003("003"),
        _006("006"),
        _012("012"),
        _024("024"),
        _036("036"),
        _048("048"),
        _060("060");

        object DepositTermSerializer : KSerializer<DepositTerm> {
            override fun serialize(encoder: Encoder, value: DepositTerm) {
                // Writes the code, not the entry name, so _012 goes out as "012".
                encoder.encodeString(value.value)
            }

            override fun deserialize(decoder: Decoder): DepositTerm {
                val value = decoder.decodeString()
                // first throws NoSuchElementException when no entry has the decoded code, for
                // example "002" or "12". One unknown term therefore fails the whole decode.
                return DepositTerm.values().first { it.value == value }
            }

            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                "ROBM0506ResDataStandardInterest.DepositTerm.Serializer", PrimitiveKind.STRING
            )
        }
    }
}
