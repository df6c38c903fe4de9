/*
 * Decodes the ROBM0505 response, whose JSON payload sits under a top-level "data" key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0505Res(val data: ROBM0505ResData)
