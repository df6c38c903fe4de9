/*
 * Maps one address entry from snake_case JSON keys to Kotlin properties, with display and reading
 * variants of the main address and a flag marking a postal code shared by several addresses.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two second-line fields have defaults, so they may be absent or null; every other key
 * must be present and non-null.
 */
@Serializable
data class ROBM4121ResDataAddress(
    @SerialName("post_code")
    val postCode: String, // 郵便番号
    @SerialName("address_code")
    val addressCode: String, // 住所コード
    @SerialName("address_for_display")
    val addressForDisplay: String, // 住所1_表示用
    @SerialName("address_kana_for_display")
    val addressKanaForDisplay: String, // 住所1フリガナ_表示用
    @SerialName("address")
    val address: String, // 住所１
    @SerialName("address_kana")
    val addressKana: String, // 住所１フリガナ
    @SerialName("is_duplicated")
    val isDuplicated: Boolean, // 同一郵便番号で複数の住所表示要フラグ
    @SerialName("additional_address")
    val additionalAddress: String? = null, // 住所２
    @SerialName("additional_address_kana")
    val additionalAddressKana: String? = null // 住所２フリガナ
)
