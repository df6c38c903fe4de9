/*
 * One service_list entry pairing a service type with its availability flag, both required since
 * neither has a default.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4006ResDataService (
    /// Service type.
    @SerialName("service_type")
    val serviceType: String,

    /// Availability flag.
    @SerialName("is_available")
    val isAvailable: Boolean,
)
