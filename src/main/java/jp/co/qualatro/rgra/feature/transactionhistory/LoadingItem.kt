package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.transactionhistory.binding.EmptyStateBinding

/**
 * The constructor argument and layoutId both name empty_state; keep them the same.
 */
class LoadingItem : BindingAdapter(R.layout.empty_state) {
    override val layoutId: Int = R.layout.empty_state

    override fun createBinding(view: View): BindingBase {
        return EmptyStateBinding.bind(view)
    }

    override fun BindingBase.bindItem(position: Int) {

    }

}
