/*
 * Wraps an optional payload; a missing data key decodes to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM3011Res(val data: ROBM3011ResData? = null)
