/*
 * Groupie list row that inflates the empty_state layout through view binding; bind writes nothing
 * to it, so the row shows that layout exactly as inflated.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.transactionhistory.binding.EmptyStateBinding
import jp.co.qualatro.rgra.R

class LoadingItem : BindableItem<EmptyStateBinding>() {
    override fun getLayout(): Int = R.layout.empty_state

    override fun initializeViewBinding(view: View): EmptyStateBinding {
        return EmptyStateBinding.inflate(view)
    }

    override fun bind(binding: EmptyStateBinding, position: Int) {

    }

}
