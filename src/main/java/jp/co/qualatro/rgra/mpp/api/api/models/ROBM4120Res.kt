/*
 * Wraps the telephone number status payload under a top-level data key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4120Res(
	val data: ROBM4120ResData
)
