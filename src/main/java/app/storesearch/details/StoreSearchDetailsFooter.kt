/*
 * Shows a store's feature list as an icon and a text label in the store details footer. The model
 * sets the icon through data binding, and the label is filled directly in code.
 */
package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.branch.summary.HasFeatureList
import app.storesearch.databinding.PairTextBinding

data class StoreSearchDetailsFooter(private val model: HasFeatureList) :
    BindingAdapter<PairTextBinding>() {
    override fun getLayout() = jp.co.qualatro.rgra.R.layout.item_store_details_footer

    override fun initializeViewBinding(v: View) = PairTextBinding.bind(v)

    override fun bind(binding: PairTextBinding, position: Int) {
        with(binding) {
            setIconItem(model)
            // For example, features "ATM" and "Parking" give "ATM/Parking". An empty list gives an
            // empty label.
            label.text = model.featureList.joinToString("/")
        }
    }
}
