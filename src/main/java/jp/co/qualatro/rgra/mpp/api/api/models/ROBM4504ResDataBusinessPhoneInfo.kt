package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 勤務先電話番号情報
 */
@Serializable
data class ROBM4504ResDataBusinessPhoneInfo(

    /**
     * 受付区分_勤務先電話番号
     */
    @SerialName("accepting_type_business_phone")
    val acceptingTypeBusinessPhone: String,

    /**
     * 登録済み_勤務先電話番号
     */
    @SerialName("registered_business_phone")
    val registeredBusinessPhone: String? = null,

    /**
     * 申請時_勤務先電話番号
     */
    @SerialName("accepting_business_phone")
    val acceptingBusinessPhone: String? = null

)
