package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 携帯電話番号情報
 */
@Serializable
data class ROBM4504ResDataMobilePhoneInfo(

    /**
     * 受付区分_携帯電話番号
     */
    @SerialName("accepting_type_mobile_phone")
    val acceptingTypeMobilePhone: String,

    /**
     * 登録済み_携帯電話番号
     */
    @SerialName("registered_mobile_phone")
    val registeredMobilePhone: String? = null,

    /**
     * 申請時_携帯電話番号
     */
    @SerialName("accepting_mobile_phone")
    val acceptingMobilePhone: String? = null

)
