/*
 * Loads detail for a MyCard.JalmeRa card from the repository's application call; neither the card
 * nor the search request is passed, and the result is a Product.JalmeRa.
 */
package app.mycard.deposit

import account.product.Product
import app.card.flow.MyCardStateMachine
import app.card.flow.cardFlow
import app.mycard.MyCard
import app.repository2.MyCardRepository
import search.SearchState

class DepositCardRefreshStateMachine(
    card: MyCard.JalmeRa,
    private val service: MyCardRepository,
) : MyCardStateMachine<MyCard.JalmeRa, SearchState>(
    card, cardFlow<MyCard.JalmeRa, Product.JalmeRa>(),
) {

    override suspend fun fetchDetail(request: SearchState?): Product.JalmeRa {
        return service.getMyCardApplication()
    }
}
