package jp.co.qualatro.rgra.mpp.domain

/**
 * State of one push type while its setting is changed.
 */
data class PushTypeStatus(
    val type: PushType,
    val isRequired: Boolean,
    val isLoading: Boolean,
)
