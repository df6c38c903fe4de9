package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.branch.summary.HasFeatureList
import app.storesearch.databinding.PairTextBinding

data class StoreSearchDetailsFooter(private val model: HasFeatureList) :
    BindingAdapter() {
    override val layoutId = R.layout.pair_text

    override fun createBinding(v: View) = PairTextBinding.bind(v)

    /**
     * The cast holds because createBinding always builds a PairTextBinding.
     */
    override fun bindItem(binding: BindingBase, position: Int) {
        with(binding as PairTextBinding) {
            iconItem = model
            // Features are joined with "/", e.g. ["A", "B"] gives "A/B"; an empty list leaves the
            // label empty.
            label.text = model.featureList.joinToString("/")
        }
    }
}
