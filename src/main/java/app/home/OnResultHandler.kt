/*
 * Routes card-details actions inside a push transition to the verification, remittance or
 * withdrawal-form screens. Each route uses the fragment's mpp launcher and the card info loaded in
 * the home view model.
 */
package app.home

import app.velvelix.CardAction
import jp.co.qualatro.rgra.common.extension.runWithPushTransition

class OnResultHandler(private val fragment: HomeFragment) : Function1<CardAction.CardDetailsAction, Unit> {
    override fun invoke(mode: CardAction.CardDetailsAction) {
        fragment.requireActivity().runWithPushTransition {
            // The card info is read inside the transition block, so the value current at that
            // moment is used. If it is null, every branch throws IllegalArgumentException through
            // requireNotNull.
            val reset = fragment.homeViewModel.myCardInfo
            val context = fragment.requireContext()
            val launcher = fragment.mppLauncher
            // Verification needs only the hash value, while the other two screens take the whole
            // card info. Any other card-details action matches no branch and opens nothing.
            if (mode is CardAction.CardDetailsAction.CardAlertAction.EditAlert) {
                // Edit passes its deposit; dismiss passes null to the same verification screen.
                fragment.router.openVerification(
                    context,
                    launcher,
                    requireNotNull(reset?.hashValue),
                    mode.details
                )
            } else if (mode is CardAction.CardDetailsAction.CardAlertAction.CardDismissAction) {
                fragment.router.openVerification(
                    context,
                    launcher,
                    requireNotNull(reset?.hashValue),
                    null
                )
            } else if (mode is CardAction.CardDetailsAction.Remittance) {
                // Remittance forwards the card id and its parameter; the saving-deposit branch
                // below forwards the card id and details to the withdrawal form instead.
                fragment.router.openRemittance(
                    context,
                    launcher,
                    requireNotNull(reset),
                    mode.cardId,
                    mode.parameter
                )
            } else if (mode is CardAction.CardDetailsAction.SavingDeposit) {
                fragment.router.openWithdrawalForm(
                    context,
                    launcher,
                    requireNotNull(reset),
                    mode.cardId,
                    mode.details
                )
            }
        }
    }
}
