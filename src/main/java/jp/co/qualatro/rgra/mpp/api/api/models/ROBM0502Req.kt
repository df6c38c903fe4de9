/*
 * Builds the request body for placing a deposit: account number, amount and a term limited to
 * eight fixed codes. A custom serializer writes the term as its three-digit code string instead of
 * the enum constant name.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ROBM0502Req(
    @SerialName("account_no")
    val accountNo: String,

    @SerialName("deposit_amount")
    val depositAmount: Long,

    @SerialName("deposit_term")
    val depositTerm: DepositTerm,
) {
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
                // Writes the code itself, so _012 is sent as "012".
                return encoder.encodeString(value.value)
            }

            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                "ROBM0502Req.DepositTerm.Serializer",
                PrimitiveKind.STRING
            )

            override fun deserialize(decoder: Decoder): DepositTerm {
                val value = decoder.decodeString()
                // first throws NoSuchElementException when the decoded string matches no code,
                // such as "002" or "12", so decoding fails instead of picking a default.
                return DepositTerm.values().first { it.value == value }
            }
        }
    }
}
