/*
 * Wraps the payload under a required data key; decoding fails without it.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4201Res(val data: ROBM4201ResData)
