/*
 * Response envelope: the token payload sits under a required top-level data key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0002Res(val data: ROBM0002ResData)
