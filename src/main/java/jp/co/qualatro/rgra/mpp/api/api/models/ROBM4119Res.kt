/*
 * Wraps the address payload under a top-level data key for kotlinx serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4119Res(
	val data: ROBM4119ResData
)
