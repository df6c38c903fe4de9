/*
 * Shows teller window details in the store details list by handing the model to the summary
 * layout's binding. Because this is a data class, items with equal models compare equal.
 */
package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.branch.summary.TellerDetails
import app.storesearch.databinding.SummaryBinding

data class StoreSearchDetailsTeller(private val model: TellerDetails) :
    BindingAdapter<SummaryBinding>()  {
    override fun getLayout() = jp.co.qualatro.rgra.R.layout.item_store_details_window
    override fun initializeViewBinding(v: View) = SummaryBinding.bind(v)

    override fun bind(binding: SummaryBinding, position: Int) {
        binding.setSummaryItem(model)
    }
}
