package app.storesearch.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.branch.summary.BranchInfo
import app.storesearch.databinding.DetailBinding

/**
 * Equality comes from the model alone, so equal models give equal rows.
 */
data class StoreSearchDetailsInfo(private val model: BranchInfo) :
    BindingAdapter() {
    override val layoutId = R.layout.detail

    override fun createBinding(v: View) = DetailBinding.bind(v)

    /**
     * The cast holds because createBinding always builds a DetailBinding.
     */
    override fun bindItem(binding: BindingBase, position: Int) {
        (binding as DetailBinding).item = model
    }
}
