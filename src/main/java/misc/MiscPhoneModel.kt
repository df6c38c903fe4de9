package misc

import jp.co.qualatro.rgra.common.AppString

/**
 * Row data: label, one nullable phone number, top and bottom flags defaulting to false.
 */
data class MiscPhoneModel(
    val label: AppString,
    val phoneNumber: String?,
    val isTopPosition: Boolean = false,
    val isBottomPosition: Boolean = false
)
