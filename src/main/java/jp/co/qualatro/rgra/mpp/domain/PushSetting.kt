package jp.co.qualatro.rgra.mpp.domain

/**
 * One push setting: its type, whether it is on, and whether a change is being sent.
 */
data class PushSetting(
    val type: PushType,
    val enabled: Boolean,
    val isUpdating: Boolean,
)

typealias Loan = PushSetting

typealias PushItem = PushSetting
