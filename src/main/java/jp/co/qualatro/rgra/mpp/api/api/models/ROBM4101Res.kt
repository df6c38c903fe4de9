/*
 * Serializable envelope; decoding fails when the required data key is absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4101Res(
    val data: ROBM4101ResData,
)
