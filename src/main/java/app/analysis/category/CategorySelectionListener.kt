/*
 * Callback that receives the withdrawal category chosen from the category analysis list.
 */
package app.analysis.category

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory

interface CategorySelectionListener {
    fun onCategorySelected(category: WithdrawalCategory)
}
