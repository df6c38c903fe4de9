package jp.co.qualatro.rgra.feature.fixeddeposit.top

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Start methods take a launcher so the opening flow's result returns to the caller. Detail openers
 * need only an accountId.
 */
interface FixedDepositNavigator {
    /** 보통예금 개설 플로우 시작 */
    fun startSavingsAccount(context: Context, launcher: ActivityResultLauncher<Intent>)

    /** 정기예금 개설 플로우 시작 */
    fun startFixedAccount(context: Context, launcher: ActivityResultLauncher<Intent>)

    /** ID를 지정한 개설 플로우 시작 */
    fun startAccountWithId(context: Context, launcher: ActivityResultLauncher<Intent>, id: String)

    /** 정기예금 계좌 상세 화면으로 전환 */
    fun openFixedDepositDetail(context: Context, accountId: String)

    /** 보통예금 계좌 상세 화면으로 전환 */
    fun openSavingsDetail(context: Context, accountId: String)
}
