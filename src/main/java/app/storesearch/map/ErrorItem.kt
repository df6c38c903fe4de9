/*
 * Groupie row that turns a Throwable into a title and subtitle through toErrorMessage and attaches
 * the map view model to the binding. Its item id comes from the error's hashCode.
 */
package app.storesearch.map

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.storesearch.databinding.MapHeaderBinding
import app.helpers.toErrorMessage
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel

class ErrorItem(
    private val error: Throwable,
    private val viewModel: StoreSearchMapViewModel
) : BindableItem<MapHeaderBinding>(error.hashCode().toLong()) {
    override fun getLayout(): Int = 2131493153
    override fun initializeViewBinding(view: View): MapHeaderBinding = MapHeaderBinding.bind(view)

    override fun bind(viewBinding: MapHeaderBinding, position: Int) {
        // toErrorMessage runs once for each field, so the subtitle and title come from separate
        // calls.
        viewBinding.setSubtitle(error.toErrorMessage().message)
        viewBinding.setTitle(error.toErrorMessage().title)
        viewBinding.setViewModel(viewModel)
    }
}
