package addresssearch

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.databinding3.SearchAddressBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel

class EmptyAddressItem(private val viewModel: SearchAddressViewModel) : BindingAdapter<SearchAddressBinding>(R.layout.search_address) {

    /**
     * Must match the layout passed to the constructor, or the binding is created from the wrong
     * view.
     */
    override val layoutId: Int
        get() = R.layout.search_address

    override fun createBinding(view: View): SearchAddressBinding {
        return SearchAddressBinding.bind(view)
    }

    override fun bindBinding(viewBinding: SearchAddressBinding, position: Int) {
        // Position is unused; this item is only ever added as the sole row.
        viewBinding.viewModel = viewModel
    }
}
