/*
 * Holds one card type row's title, description and drawable resource id.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import jp.co.qualatro.rgra.common.AppString

data class MyCardSettingsModel(
    val title: AppString,
    val description: AppString,
    val imageRes: Int
)
