/*
 * Response envelope: the auth code payload sits under a required data key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0003Res(val data: ROBM0003ResData)
