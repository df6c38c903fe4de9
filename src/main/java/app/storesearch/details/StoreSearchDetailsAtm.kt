package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.branch.summary.HasBusinessHours
import app.storesearch.databinding.SingleTextBinding

/**
 * Equality comes from the model alone, so two instances wrapping equal models compare equal.
 */
data class StoreSearchDetailsAtm(private val model: HasBusinessHours) :
    BindingAdapter() {
    override val layoutId = R.layout.single_text

    override fun createBinding(v: View) = SingleTextBinding.bind(v)

    /**
     * The cast holds because createBinding always builds a SingleTextBinding; position is ignored
     * since one model fills the row.
     */
    override fun bindItem(binding: BindingBase, position: Int) {
        (binding as SingleTextBinding).item = model
    }
}
