/*
 * Presenter contract for one card item, built on StatefulItem and HomeEvents. An incoming item
 * state passes through computeChange to validateState, which asks isStateChangeAllowed and returns
 * null to reject it. Most other members forward calls, together with the current state's card, to
 * other methods. The companion picks the concrete view model from the card's runtime type.
 */
package app.mycard.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.branch.map.SearchBranchViewModel
import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.lanrotro.details.LanroTroDetailsViewModel
import app.home.deposit.DepositCardViewModel
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.binding.SavingDepositViewModel
import jp.co.qualatro.rgra.common.AppString
import mycard.notice.NoticeViewModel
import mycard.remittance.CardViewModel
import ui.jalmera.JalmeRaCardViewModel
import widget.binding.StatefulItem

interface MyCardItemPresenter<C : MyCard<*>> : StatefulItem<MyCardItemState<C>>, HomeEvents {

    fun onRetry() {
        // Passes the card of the current state to showDeposit.
        showDeposit(state.smState.card)
    }

    /** The card's menu icon: its action sheet (the error rows' retry reloads the cards). */
    fun onRefresh() {
        // Calls updateState with the current smState, unchanged.
        updateState(state.smState)
    }

    /**
     * Rules applied by validateState. None, Loading and RefreshLoading always pass. Success and
     * Error always pass. RefreshWaiting passes
     * only when its card equals the current card.
     */
    fun isStateChangeAllowed(current: MyCardState<C>, next: MyCardState<C>): Boolean {
        // For example, current Loading and next Success gives true, while a next RefreshWaiting
        // holding card B after a current holding card A gives false unless A equals B.
        return when (next) {
            // Reset state allowed
            is MyCardState.None,

            // Always allow loading
            is MyCardState.Loading -> true

            // Success
            is MyCardState.Loaded.Success<*, *> -> {
                // Both branches yield true, so Success is accepted from any current state.
                when (current) {
                    is MyCardState.Loading -> true
                    else -> true
                }
            }

            // Refresh loading
            is MyCardState.Loaded.RefreshLoading<*, *> -> true

            // Errors
            is MyCardState.Error<*, *> -> true

            // Refresh waiting - same card
            is MyCardState.Loaded.RefreshWaiting<*, *> -> {
                // Because this compares with equals, what counts as the same card depends on
                // MyCard's equality.
                current.card == next.card
            }
        }
    }

    val isLoading: LiveData<Boolean>
    fun setLoading(visible: Boolean) {
        // Forwards the flag and the current card's id to showMessage.
        showMessage(visible, state.smState.card.id)
    }

    val canDismiss: LiveData<Boolean>

    fun showNetworkError() {
        // The binder calls this for InvalidMyCardException, and it passes the current card to
        // showTransfer.
        showTransfer(state.smState.card)
    }

    val message: LiveData<AppString>

    fun sendEvent(event: MyCardEvent) {
        // The binder's Load and Refresh events arrive here and go to openPage with the current
        // card.
        openPage(event, state.smState.card)
    }

    fun onClick() {
        val smState = state.smState
        // Any other state, including loading and errors, makes a click do nothing.
        if (smState is MyCardState.Loaded.Success<*, *>) {
            // Only open if loaded
            showAccount(smState.card)
        }
    }

    override val variableValues: Array<Any?> get() = arrayOf(state)

    override fun computeChange(other: MyCardItemState<C>): MyCardItemState<C>? = validateState(other)

    fun validateState(newState: MyCardItemState<C>): MyCardItemState<C>? {
        // Returns newState itself when allowed, and null when it is rejected, such as a
        // RefreshWaiting for a different card.
        return if (!isStateChangeAllowed(state.smState, newState.smState)) {
            null
        } else {
            newState
        }
    }

    companion object {
        /**
         * The when has no else, so it compiles only while its branches cover every MyCard subtype.
         * Each cast matches its branch's card type, and only SearchBranch also receives
         * stateHandle.
         */
        @Suppress("UNCHECKED_CAST")
        fun create(
            smState: MyCardState<*>,
            host: HomeEvents,
            stateHandle: SavedStateHandle
        ): MyCardItemPresenter<*> =
            when (smState.card) {
                is MyCard.Deposit -> DepositCardViewModel.create(smState as MyCardState<MyCard.Deposit>, host)
                is MyCard.JalmeRa -> JalmeRaCardViewModel.create(smState as MyCardState<MyCard.JalmeRa>, host)
                is MyCard.LanroTro -> LanroTroDetailsViewModel.create(smState as MyCardState<MyCard.LanroTro>, host)
                is MyCard.Remittance2 -> CardViewModel.create(smState as MyCardState<MyCard.Remittance2>, host)
                is MyCard.SavingDeposit -> SavingDepositViewModel.create(smState as MyCardState<MyCard.SavingDeposit>, host)
                is MyCard.SearchBranch -> SearchBranchViewModel.create(smState as MyCardState<MyCard.SearchBranch>, host, stateHandle)
                is MyCard.Notice2 -> NoticeViewModel.create(smState as MyCardState<MyCard.Notice2>, host)
            }
    }
}
