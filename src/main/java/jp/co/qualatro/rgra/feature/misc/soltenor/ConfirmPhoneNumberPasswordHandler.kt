/*
 * Starts the screen keyed "KEY_PASSWORD" through the fragment's router, running it inside a push
 * transition, and delivers its result to the fragment's resultLauncher.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

/**
 * 電話番号確認画面：パスワードボタンタップ
 */
class ConfirmPhoneNumberPasswordHandler(
    private val fragment: ConfirmPhoneNumberFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when {
            !fragment.viewModel.isPasswordInput -> {
                // The flag is set before navigating, so a second tap does nothing, and the exit
                // and back handlers also check it and do nothing.
                fragment.viewModel.isPasswordInput = true
                fragment.requireActivity().runWithPushTransition {
                    fragment.router.navigateWithKey(fragment.requireActivity(), fragment.resultLauncher, "KEY_PASSWORD")
                }
            }
        }
    }
}
