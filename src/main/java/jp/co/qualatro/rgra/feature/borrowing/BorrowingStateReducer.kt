/*
 * Gives each borrowing list item its divider from a window of the item and, when present, the one
 * after it. A content item followed by a section header gets no divider, any other content item
 * gets the common divider, and headers come back unchanged.
 */
package jp.co.qualatro.rgra.feature.borrowing

internal object BorrowingStateReducer : (List<BorrowingItem>) -> BorrowingItem {
    override fun invoke(pair: List<BorrowingItem>): BorrowingItem {
        // With a following item, no divider is drawn before a section; otherwise the common divider is used
        val withNext = pair.takeIf { it.size == 2 }?.let { (current, next) ->
            when (current) {
                is BorrowingItem.Header, is BorrowingItem.SectionHeader -> null
                is BorrowingItem.LanroTroContent -> if (next !is BorrowingItem.SectionHeader) {
                    current.copy(divider = BorrowingDivider.Common)
                } else {
                    current.copy(divider = BorrowingDivider.None)
                }
                is BorrowingItem.HousingLoanContent -> if (next !is BorrowingItem.SectionHeader) {
                    current.copy(divider = BorrowingDivider.Common)
                } else {
                    current.copy(divider = BorrowingDivider.None)
                }
            }
        }

        // Reached for a lone item or a header pair. An empty list makes first() throw, so the
        // window needs at least one item.
        return withNext ?: when (val borrowingItem = pair.first()) {
            is BorrowingItem.Header, is BorrowingItem.SectionHeader -> borrowingItem
            is BorrowingItem.LanroTroContent -> borrowingItem.copy(divider = BorrowingDivider.Common)
            is BorrowingItem.HousingLoanContent -> borrowingItem.copy(divider = BorrowingDivider.Common)
        }
    }
}
