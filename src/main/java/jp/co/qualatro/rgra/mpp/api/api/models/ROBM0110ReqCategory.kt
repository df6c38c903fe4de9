/*
 * Models one entry of the request's category list, which holds a single optional category ID.
 * CategoryId follows the same pattern as TransType: its serializer writes each constant's
 * two-digit value string. It reads a string back by matching it against the constants' values.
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
data class ROBM0110ReqCategory(
    // カテゴリーID
    @SerialName("category_id") val categoryId: CategoryId? = null
) {
    // カテゴリーIDの列挙型
    @Serializable(with = CategoryId.CategoryIdSerializer::class)
    enum class CategoryId(val value: String) {
        _01("01"),
        _02("02"),
        _03("03"),
        _04("04"),
        _05("05"),
        _06("06"),
        _07("07"),
        _08("08"),
        _09("09"),
        _10("10"),
        _11("11"),
        _12("12"),
        _13("13"),
        _14("14"),
        _15("15"),
        _16("16"),
        _31("31"),
        _32("32"),
        _33("33"),
        _34("34"),
        _35("35"),
        _36("36"),
        _37("37"),
        _38("38"),
        _98("98"),
        _99("99");

        object CategoryIdSerializer: KSerializer<CategoryId> {
            override val descriptor: SerialDescriptor
                get() = PrimitiveSerialDescriptor("ROBM0110ReqCategory.CategoryId.Serializer", PrimitiveKind.STRING)
            override fun deserialize(decoder: Decoder): CategoryId {
                val string = decoder.decodeString()
                // Only exact matches resolve; "1" without the leading zero, or an unlisted code
                // such as "17", makes first throw NoSuchElementException.
                return values().first { it.value == string }
            }
            override fun serialize(encoder: Encoder, value: CategoryId) =
                encoder.encodeString(value.value)
        }
    }
}
