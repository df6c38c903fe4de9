/*
 * Handles the email-picker activity result by waiting, ignoring results that are not OK, and then
 * passing the chosen mail address to the fragment's view model.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.app.Activity
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.delay
import app.mail.MailAddress

/**
 * Eメールアドレスが選択された
 */
internal suspend fun AccountAuthEmailResultCoroutine(
    result: ActivityResult,
    fragment: AccountAuthFragment
) {
    delay(500L)
    if (result.resultCode != Activity.RESULT_OK) return
    // requireNotNull throws if an OK result carries no address extra.
    fragment.viewModel.dispatchAction(
        requireNotNull(result.data?.getParcelableExtra<MailAddress>("KEY_IB_CONTRACT_EMAIL_ADDRESS"))
    )
}
