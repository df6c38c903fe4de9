/*
 * Binds a MyCard.Notice2 to the base state machine, adding no fetch or flow.
 */
package app.mycard.deposit

import app.card.flow.MyCardStateMachine
import app.mycard.MyCard
import search.SearchState

class DepositCardDetailStateMachine(
    notice: MyCard.Notice2,
) : MyCardStateMachine<MyCard.Notice2, SearchState>(
    notice,
)
