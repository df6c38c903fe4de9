package misc

import jp.co.qualatro.rgra.common.AppString

/**
 * Row data: label, two nullable phone numbers, top and bottom flags defaulting to false.
 */
data class MiscAcceptingPhoneModel(
    val label: AppString,
    val registeredPhoneNumber: String?,
    val acceptingPhoneNumber: String?,
    val isTopPosition: Boolean = false,
    val isBottomPosition: Boolean = false
)
