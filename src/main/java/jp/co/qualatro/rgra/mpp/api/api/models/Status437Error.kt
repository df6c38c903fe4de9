/*
 * Carries an optional message id, title and text through kotlinx serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys map onto camelCase properties; absent keys decode as null.
 */
@Serializable
data class Status437Error(
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    val msg: String? = null,
)
