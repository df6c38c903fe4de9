package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 住所情報
 */
@Serializable
data class ROBM4504ResDataAddressInfo(

    /**
     * 受付区分_住所
     */
    @SerialName("accepting_type_address")
    val acceptingTypeAddress: String,

    /**
     * 登録済み_住所
     */
    @SerialName("registered_address")
    val registeredAddress: String? = null,

    /**
     * 申請時_住所
     */
    @SerialName("accepting_address")
    val acceptingAddress: String? = null

)
