/*
 * Goes up one step in the navigation graph on a back-button tap, unless the view model's
 * isPasswordInput flag is set.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import androidx.navigation.fragment.findNavController

/**
 * 電話番号確認画面：戻るボタンタップ
 */
class ConfirmPhoneNumberNavigateBackHandler(
    private val fragment: ConfirmPhoneNumberFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when {
            !fragment.viewModel.isPasswordInput -> fragment.findNavController().navigateUp()
        }
    }
}
