/*
 * Dispatches each home-screen card action to one router call. The home action instead switches the
 * top view model to its deposit tab, and remittance opens the result screen directly, with no
 * transition, passing the review launcher and the card id. Every screen opened is built from the
 * fragment's context, router and launchers.
 */
package app.home

import app.mycard.ui.MyCardAction
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory

/**
 * Card actions map to screens: Notice, LanroTro, SavingDeposit and Refresh push, while Close and
 * Back open modally.
 */
class OnEventHandler(private val fragment: HomeFragment) : Function1<MyCardAction, Unit> {

    override fun invoke(mode: MyCardAction) {
        when (mode) {
            is MyCardAction.Notice -> {
                // singleOrNull yields the id only when the notice list holds exactly one entry. An
                // empty list or a list of two or more passes null to the detail screen.
                val uuid = mode.params.noticeList.singleOrNull()
                fragment.requireActivity().runWithPushTransition {
                    fragment.router.openNoticeDetail(fragment.requireContext(), uuid)
                }
            }
            is MyCardAction.HomeAction -> {
                fragment.topViewModel.showDepositTab()
            }
            is MyCardAction.Remittance -> {
                fragment.router.openResultScreen(
                    fragment.requireContext(),
                    fragment.appReviewLauncher,
                    mode.cardId
                )
            }
            is MyCardAction.LanroTro -> {
                fragment.requireActivity().runWithPushTransition {
                    // The link and URL screens both receive only the account number from the
                    // action's params.
                    fragment.router.openLink(
                        fragment.requireContext(),
                        mode.params.accountNo
                    )
                }
            }
            is MyCardAction.SavingDeposit -> {
                fragment.requireActivity().runWithPushTransition {
                    fragment.router.openUrl(
                        fragment.requireContext(),
                        mode.params.accountNo
                    )
                }
            }
            is MyCardAction.CloseAction -> {
                fragment.requireActivity().runWithModalTransition {
                    fragment.router.openMyCardIntro(fragment.requireContext())
                }
            }
            is MyCardAction.BackAction -> {
                fragment.requireActivity().runWithModalTransition {
                    // The withdrawal category screen opens with the debit card category
                    // preselected.
                    fragment.router.openWithdrawalCategory(
                        fragment.requireContext(),
                        WithdrawalCategory.DebitCard
                    )
                }
            }
            is MyCardAction.RefreshAction -> {
                fragment.requireActivity().runWithPushTransition {
                    // Card info must already be loaded into the home view model; if it is null,
                    // requireNotNull throws IllegalArgumentException instead of opening the form.
                    fragment.router.openTransferForm(
                        fragment.requireContext(),
                        fragment.mppLauncher,
                        requireNotNull(fragment.homeViewModel.myCardInfo)
                    )
                }
            }
        }
    }
}
