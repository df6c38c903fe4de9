/*
 * Serializable payload with a required service_list, each entry decoded as a
 * ROBM4006ResDataService.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4006ResData (
    @SerialName("service_list")
    val serviceList: List<ROBM4006ResDataService>,
)
