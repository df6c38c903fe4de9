/*
 * Builds interest rows from the view model's current terms and replaces the adapter's rows with
 * them.
 */
package app.fixeddeposit.term

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import jp.co.qualatro.rgra.mpp.domain.InterestRate

class InterestListAdapter(private val viewModel: InterestListViewModel) :
    BaseItemAdapter<ItemViewHolder>() {

    fun renderInterests(
        initialTerm: InterestRate?
    ) {
        // terms is untyped LiveData, so its value is cast to a rate list; with no value yet, the
        // list is left unchanged.
        val interests = viewModel.terms.value as List<InterestRate>? ?: return

        // Only a rate equal to initialTerm is selected, and a null initialTerm selects none; for
        // example, terms [a, b] with initialTerm b give rows (0, a, false) and (1, b, true).
        interests.mapIndexed { index, interest ->
            InterestItem(FixedDepositAddTermModel(index, interest, interest == initialTerm), viewModel)
        }.run {
            update(this)
        }
    }
}
