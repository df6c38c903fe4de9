/*
 * Holds the single "is_executed" flag, mapped from snake_case JSON to isExecuted.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0505ResData(@SerialName("is_executed") val isExecuted: Boolean)
