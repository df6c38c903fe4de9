/*
 * Decodes the required mycard_options JSON key into a list of strings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM9004ResData(
    @SerialName("mycard_options")
    val mycardOptions: List<String>,
)
