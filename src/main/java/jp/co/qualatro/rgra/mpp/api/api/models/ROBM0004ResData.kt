/*
 * Inner response payload holding one token string, its JSON key matching the property name.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0004ResData(
    val token: String
)
