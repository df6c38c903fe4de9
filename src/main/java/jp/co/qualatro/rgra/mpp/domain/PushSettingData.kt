package jp.co.qualatro.rgra.mpp.domain

/**
 * A push setting as the settings screen starts from it.
 */
data class PushSettingData(
    val type: PushType,
    val required: Boolean,
)
