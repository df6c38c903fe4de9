/*
 * Payload of a response's data object: the is_executed flag plus transfer_start_date kept as an
 * unparsed String.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0604ResData(

    @SerialName("is_executed")

    val isExecuted: Boolean,

    @SerialName("transfer_start_date")

    val transferStartDate: String
)
