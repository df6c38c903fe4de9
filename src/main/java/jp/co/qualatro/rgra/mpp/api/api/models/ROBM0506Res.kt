/*
 * Decodes the ROBM0506 response, whose JSON payload sits under a top-level "data" key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0506Res(val data: ROBM0506ResData)
