package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.branch.summary.TellerDetails
import app.storesearch.databinding.SummaryBinding

/**
 * Equality comes from the model alone, so equal models give equal rows.
 */
data class StoreSearchDetailsTeller(private val model: TellerDetails) :
    BindingAdapter()  {
    override val layoutId = R.layout.summary
    override fun createBinding(v: View) = SummaryBinding.bind(v)

    /**
     * The cast holds because createBinding always builds a SummaryBinding.
     */
    override fun bindItem(binding: BindingBase, position: Int) {
        (binding as SummaryBinding).summaryItem = model
    }
}
