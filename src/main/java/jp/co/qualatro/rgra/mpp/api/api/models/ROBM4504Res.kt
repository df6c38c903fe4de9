/*
 * Wraps the response payload under one JSON key, data, which matches the property name.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4504Res(
    val data: ROBM4504ResData
)
