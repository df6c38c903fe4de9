/*
 * Shows a business-hours model as a single row in the store details list. The model is handed
 * whole to the layout's data binding, and because this is a data class, items with equal models
 * compare equal.
 */
package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.branch.summary.HasBusinessHours
import app.storesearch.databinding.SingleTextBinding

data class StoreSearchDetailsAtm(private val model: HasBusinessHours) :
    BindingAdapter<SingleTextBinding>() {
    override fun getLayout() = jp.co.qualatro.rgra.R.layout.item_store_details_atm

    override fun initializeViewBinding(v: View) = SingleTextBinding.bind(v)

    /**
     * position is ignored since one model fills the row.
     */
    override fun bind(binding: SingleTextBinding, position: Int) {
        binding.setItem(model)
    }
}
