/*
 * Events a deposit card handles while idle; both are routed by DepositCardGraphConfigurer.
 */
package app.mycard.deposit

import app.card.flow.MyCardEvent

sealed class DepositCardEvent : MyCardEvent.Idle() {

    object ResetVisibilityEvent : DepositCardEvent()

    data class UpdBalanceVisibility(
        val isVisible: Boolean,
    ) : DepositCardEvent()
}
