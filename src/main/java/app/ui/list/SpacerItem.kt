/*
 * Row that inflates the spacer layout and binds no data, adding only the layout's space.
 */
package app.ui.list

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.ui.binding.SpacerBinding
import jp.co.qualatro.rgra.R

class SpacerItem : BindingAdapter<SpacerBinding>() {
    override fun getLayout(): Int = R.layout.spacer_binding

    override fun initializeViewBinding(view: View): SpacerBinding {
        return SpacerBinding.bind(view)
    }

    /**
     * Nothing depends on position or data, so there is no work.
     */
    override fun bind(viewBinding: SpacerBinding, position: Int) {
    }

}
