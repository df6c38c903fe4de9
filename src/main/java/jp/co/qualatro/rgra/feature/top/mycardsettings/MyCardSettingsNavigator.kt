/*
 * Declares the navigation entry points of the card settings screen. Each one takes a Context and
 * an ActivityResultLauncher<Intent> for starting a screen for a result. Detail also takes a card
 * id and list takes nothing more. Add, remove, edit and confirm each take a MyCardInfo.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

interface MyCardSettingsNavigator {
    fun launchCardList(
        context: Context,
        launcher: ActivityResultLauncher<Intent>
    )

    fun launchCardDetail(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        id: String
    )

    fun launchCardAdd(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        card: MyCardInfo
    )

    fun launchCardRemove(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        card: MyCardInfo
    )

    fun launchCardEdit(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        card: MyCardInfo
    )

    fun launchCardConfirm(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        card: MyCardInfo
    )
}
