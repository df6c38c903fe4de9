/*
 * Wraps Status230ResData under a required top-level data key for decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Status230Res(
    val data: Status230ResData,
)
