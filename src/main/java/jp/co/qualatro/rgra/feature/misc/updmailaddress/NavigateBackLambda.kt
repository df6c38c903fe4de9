/*
 * Function object that navigates one step up from the confirm fragment, doing nothing while the
 * view model's isDisableClicks flag is set.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import analysis2.findNavController

/**
 * 画面ボタン非活性中以外は処理続行
 */
class NavigateBackLambda(private val fragment: ConfirmEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (!fragment.viewModel.isDisableClicks) {
            val navController = fragment.findNavController()
            navController.navigateUp()
        }
    }
}
