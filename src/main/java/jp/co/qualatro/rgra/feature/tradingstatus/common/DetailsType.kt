/*
 * Marks a details entry as occupation or purpose; both share the default link string.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.common

import androidx.annotation.StringRes

enum class DetailsType(@StringRes val linkResId: Int = 2131886949) {
    OCCUPATION,
    PURPOSE
}
