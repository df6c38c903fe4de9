/*
 * Serializable request holding an optional service type list, which defaults to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4006Req (
    @SerialName("service_type")
    val serviceType: List<String>? = null,
)
