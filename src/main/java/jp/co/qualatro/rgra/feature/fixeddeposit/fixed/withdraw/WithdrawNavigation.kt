package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import androidx.navigation.NavController
import jp.co.qualatro.rgra.feature.fixeddeposit.R

/** Opens the withdrawal confirmation of the deposits chosen on the withdrawal screen. */
internal fun NavController.confirm() = navigate(R.id.action_fixed_deposit_withdraw_confirm)
