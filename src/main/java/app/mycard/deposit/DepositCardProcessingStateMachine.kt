/*
 * Fetches a MyCard.SearchBranch card's detail from the repository using the current search
 * request.
 */
package app.mycard.deposit

import account.product.Product
import app.card.flow.MyCardStateMachine
import app.card.flow.cardFlow
import app.mycard.MyCard
import app.repository2.MyCardRepository
import search.SearchState

class DepositCardProcessingStateMachine(
    card: MyCard.SearchBranch,
    private val service: MyCardRepository,
) : MyCardStateMachine<MyCard.SearchBranch, SearchState>(
    card, cardFlow<MyCard.SearchBranch, Product.SearchBranch>(),
) {

    /**
     * A null request fails requireNotNull with IllegalArgumentException; any other SearchState
     * subtype fails the cast with ClassCastException.
     */
    override suspend fun fetchDetail(request: SearchState?) =
        service.checkMyCardCondition(requireNotNull(request as SearchState.SearchBranch?))
}
