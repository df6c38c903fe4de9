/*
 * Resets phone authentication by dispatching the reset action to the view model's store.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.remittance2.PhoneAuthAction

/**
 * 電話認証の取り消し処理
 */
internal suspend fun cancelPhoneAuthCoroutine(model: ChangeRemittanceLimitViewModel) {
    model.store.dispatch(PhoneAuthAction.Reset)
}
