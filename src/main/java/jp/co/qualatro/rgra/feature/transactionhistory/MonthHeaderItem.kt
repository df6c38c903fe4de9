/*
 * Groupie list row backed by the icon_text_item layout through view binding; bind sets no views,
 * so every instance renders the same inflated layout regardless of its position.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.transactionhistory.binding.IconTextItemBinding
import jp.co.qualatro.rgra.R

class MonthHeaderItem : BindableItem<IconTextItemBinding>() {

    override fun getLayout(): Int = R.layout.icon_text_item

    override fun initializeViewBinding(view: View): IconTextItemBinding {
        return IconTextItemBinding.inflate(view)
    }

    override fun bind(binding: IconTextItemBinding, position: Int) {

    }

}
