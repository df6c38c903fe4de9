/*
 * Loads saving-deposit card detail by passing the id of the card held in the current state to the
 * repository; the request argument is ignored.
 */
package app.mycard.deposit

import account.product.Product
import app.card.flow.MyCardStateMachine
import app.card.flow.cardFlow
import app.mycard.MyCard
import app.repository2.MyCardRepository
import search.SearchState

class DepositCardDetailFetchStateMachine(
    card: MyCard.SavingDeposit,
    private val service: MyCardRepository,
) : MyCardStateMachine<MyCard.SavingDeposit, SearchState>(
    card, cardFlow<MyCard.SavingDeposit, Product.SavingDeposit>(),
) {

    override suspend fun fetchDetail(request: SearchState?): Product.SavingDeposit {
        return service.getMyCardByNumber((state.card as MyCard.SavingDeposit).id)
    }
}
