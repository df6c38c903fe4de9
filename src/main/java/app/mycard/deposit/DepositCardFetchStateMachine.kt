/*
 * Loads detail for a MyCard.LanroTro card from the repository's history call, taking no input from
 * the card or the search request, and returns it as Product.LanroTro.
 */
package app.mycard.deposit

import account.product.Product
import app.card.flow.MyCardStateMachine
import app.card.flow.cardFlow
import app.mycard.MyCard
import app.repository2.MyCardRepository
import search.SearchState

class DepositCardFetchStateMachine(
    card: MyCard.LanroTro,
    private val service: MyCardRepository,
) : MyCardStateMachine<MyCard.LanroTro, SearchState>(
    card, cardFlow<MyCard.LanroTro, Product.LanroTro>(),
) {

    override suspend fun fetchDetail(request: SearchState?): Product.LanroTro {
        return service.getMyCardHistory()
    }
}
