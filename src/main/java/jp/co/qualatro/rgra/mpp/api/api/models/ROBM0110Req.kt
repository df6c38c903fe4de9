/*
 * Models a request body for kotlinx.serialization, with snake_case JSON keys set by @SerialName;
 * keyword has none, so it keeps its property name as key. Every property defaults to null, so a
 * caller sets only the fields it needs. The nested TransType enum goes through its own serializer,
 * so it is read and written as its value string rather than as the constant name.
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
data class ROBM0110Req(
    // 検索キーワード
    val keyword: String? = null,
    // 照会開始日
    @SerialName("inquiry_start_date") val inquiryStartDate: String? = null,
    // 照会終了日
    @SerialName("inquiry_end_date") val inquiryEndDate: String? = null,
    // 取引照会件数
    @SerialName("rec_count") val recCount: Long? = null,
    // 取引種別
    @SerialName("trans_type") val transType: TransType? = null,
    // カテゴリリスト
    @SerialName("category_list") val categoryList: List<ROBM0110ReqCategory>? = null,
    // 次取引番号
    @SerialName("next_transaction_no") val nextTransactionNo: String? = null,
    // 検索条件
    @SerialName("search_condition") val searchCondition: String? = null,
) {
    // 取引種別の列挙型
    @Serializable(with = TransType.TransTypeSerializer::class)
    enum class TransType(val value: String){
        _0("0"),
        _1("1"),
        _2("2");

        /**
         * Encodes each constant as its value, so _1 goes out as "1" rather than "_1".
         */
        object TransTypeSerializer: KSerializer<TransType> {
            override val descriptor: SerialDescriptor
                get() = PrimitiveSerialDescriptor("ROBM0110Req.TransType.Serializer", PrimitiveKind.STRING)
            override fun serialize(encoder: Encoder, value: TransType) =
                encoder.encodeString(value.value)
            override fun deserialize(decoder: Decoder): TransType {
                val string = decoder.decodeString()
                // Scans values() for the first constant whose value equals the input; a string
                // matching none, such as "3", makes first throw NoSuchElementException.
                return values().first { it.value == string }
            }
        }
    }
}
