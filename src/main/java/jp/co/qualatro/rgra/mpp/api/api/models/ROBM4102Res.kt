/*
 * Serializable envelope whose required data field holds a ROBM4102ResData.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4102Res(
    val data: ROBM4102ResData,
)
