/*
 * Shows branch info in the store details list by passing the model whole to the layout's data
 * binding. Because this is a data class, items with equal models compare equal.
 */
package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.branch.summary.BranchInfo
import app.storesearch.databinding.DetailBinding

data class StoreSearchDetailsInfo(private val model: BranchInfo) :
    BindingAdapter<DetailBinding>() {
    override fun getLayout() = jp.co.qualatro.rgra.R.layout.item_store_details_info

    override fun initializeViewBinding(v: View) = DetailBinding.bind(v)

    override fun bind(binding: DetailBinding, position: Int) {
        binding.setDetailItem(model)
    }
}
