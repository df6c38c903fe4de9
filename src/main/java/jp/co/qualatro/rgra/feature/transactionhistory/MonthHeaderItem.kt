package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.transactionhistory.binding.IconTextItemBinding

class MonthHeaderItem : BindingAdapter() {

    override val layoutId: Int = R.layout.icon_text_item

    override fun createBinding(view: View): BindingBase {
        return IconTextItemBinding.bind(view)
    }

    /**
     * Binds nothing per position; the row shows icon_text_item as inflated.
     */
    override fun BindingBase.bindItem(position: Int) {

    }

}
