package common

import jp.co.qualatro.rgra.common.AppString

/** A string resource id as the AppString that resolves it. */
fun Int.toAppString(): AppString = AppString.StringId(this, emptyArray())
