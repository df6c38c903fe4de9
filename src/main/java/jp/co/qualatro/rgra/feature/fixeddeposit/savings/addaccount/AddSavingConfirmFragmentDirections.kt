package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.co.qualatro.rgra.feature.fixeddeposit.R

/** The navigation directions from the confirm screen of nav_add_saving_account (what safe-args would generate). */
object AddSavingConfirmFragmentDirections {
    fun actionAddSavingConfirmFragmentToAddSavingTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_add_account_terms)
}
