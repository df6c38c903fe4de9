/*
 * Response wrapper that decodes the required JSON "data" key into ROBM0106ResData.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0106Res(val data: ROBM0106ResData)
