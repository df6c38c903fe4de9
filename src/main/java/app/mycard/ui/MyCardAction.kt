/*
 * Sealed set of my-card actions: HomeAction, CloseAction, RefreshAction and BackAction are
 * data-free objects, and the data classes wrap a domain params value.
 */
package app.mycard.ui

import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.LanroTroParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.NoticeParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.SavingDepositParams

sealed class MyCardAction {

    object HomeAction : MyCardAction()

    data class LanroTro(
        val params: LanroTroParams
    ) : MyCardAction()

    /**
     * Besides its params, this is the only action that also carries a card id.
     */
    data class Remittance(
        val params: RemittanceParams,
        val cardId: String
    ) : MyCardAction()

    data class SavingDeposit(
        val params: SavingDepositParams
    ) : MyCardAction()

    object CloseAction : MyCardAction()
    object RefreshAction : MyCardAction()
    object BackAction : MyCardAction()
    data class Notice(val params: NoticeParams) : MyCardAction()
}
