/*
 * Placeholder row that the search section shows for an empty result; Groupie inflates
 * search_address, wraps it in SearchAddressBinding, and each bind hands it the screen's view
 * model.
 */
package addresssearch

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.databinding3.SearchAddressBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel

class EmptyAddressItem(private val viewModel: SearchAddressViewModel) : BindingAdapter<SearchAddressBinding>() {

    /**
     * The binding below is created from this layout's view.
     */
    override fun getLayout(): Int = R.layout.search_address

    override fun initializeViewBinding(view: View): SearchAddressBinding {
        return SearchAddressBinding.bind(view)
    }

    /**
     * The position is ignored, so every placement of this row binds identically.
     */
    override fun bind(viewBinding: SearchAddressBinding, position: Int) {
        viewBinding.setViewModel(viewModel)
    }
}
