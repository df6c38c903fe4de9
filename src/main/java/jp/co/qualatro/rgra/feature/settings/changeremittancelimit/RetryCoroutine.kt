/*
 * On retry, dispatches the ignore action to the view model's store.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.remittance2.PhoneAuthAction

/**
 * 再試行時の処理
 */
internal suspend fun retryCoroutine(model: ChangeRemittanceLimitViewModel) {
    model.store.dispatch(PhoneAuthAction.Ignore)
}
