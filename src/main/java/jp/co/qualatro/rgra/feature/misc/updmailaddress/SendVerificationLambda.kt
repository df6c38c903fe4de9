/*
 * Function object that opens the password screen through the fragment's navigator and result
 * launcher, inside a push transition, at most once while clicks are disabled.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

/**
 * 画面ボタン非活性中以外は処理続行
 */
class SendVerificationLambda(private val fragment: ConfirmEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (!fragment.viewModel.isDisableClicks) {
            // Set before launching, so later taps that check this flag do nothing while it stays
            // set.
            fragment.viewModel.isDisableClicks = true
            fragment.requireActivity().runWithPushTransition {
                fragment.navigator.launch(fragment.requireActivity(), fragment.resultLauncher, "keyPassword")
            }
        }
    }
}
