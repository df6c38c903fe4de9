/*
 * When an error is resolved, dispatches the cancel action to the view model's store.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.remittance2.PhoneAuthAction

/**
 * エラー解消時の処理
 */
internal suspend fun resolveErrorCoroutine(model: ChangeRemittanceLimitViewModel) {
    model.store.dispatch(PhoneAuthAction.Cancel)
}
