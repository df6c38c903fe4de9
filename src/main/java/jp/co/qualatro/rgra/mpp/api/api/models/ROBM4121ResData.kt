/*
 * Holds the address_list array; the key must be present, though an empty array decodes to an empty
 * list.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4121ResData(
    @SerialName("address_list")
    val addressList: List<ROBM4121ResDataAddress>
)
