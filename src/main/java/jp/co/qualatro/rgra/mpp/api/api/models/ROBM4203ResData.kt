package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Number of notices the user has not read yet.
 */
@Serializable
data class ROBM4203ResData(
    @SerialName("unread_count")
    val unreadCount: Long,
)
