/*
 * Request body carrying account_no and change_type strings with an optional nested condition.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * condition defaults to null, so callers can omit it; under default Json settings the key is then
 * left out.
 */
@Serializable
data class ROBM0605Req(

    @SerialName("account_no")

    val accountNo: String,

    @SerialName("change_type")

    val changeType: String,

    @SerialName("condition")

    val condition: ROBM0605ReqCondition? = null
)
