package app.ui.list

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.ui.binding.SpacerBinding
import jp.co.qualatro.rgra.R

/**
 * A layout-only row with no data; bindItem sets nothing on the view.
 */
class SpacerItem : BindingAdapter<ViewBinding>() {
    override fun getLayoutId(): Int = R.layout.spacer_binding

    override fun createBinding(view: View): ViewBinding {
        return SpacerBinding.bind(view)
    }

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as SpacerBinding
    }

}
