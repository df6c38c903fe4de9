/*
 * Binds a MyCard.Remittance2 to the base state machine without a flow or fetch.
 */
package app.mycard.deposit

import app.card.flow.MyCardStateMachine
import app.mycard.MyCard
import search.SearchState

class DepositCardSettingsStateMachine(
    notice: MyCard.Remittance2,
) : MyCardStateMachine<MyCard.Remittance2, SearchState>(
    notice,
)
