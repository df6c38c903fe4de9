/*
 * A two-line row that shows a throwable as a label and value pair taken from its error message.
 */
package app.deposit.details

import android.view.View
import jp.co.qualatro.rgra.R
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.databinding.TwoLineTextBinding
import app.helpers.toErrorMessage

internal class ErrorItem(
    private val error: Throwable
) : BindingAdapter<TwoLineTextBinding>() {
    override fun getLayout() = R.layout.item_deposit_details_error
    override fun initializeViewBinding(view: View): TwoLineTextBinding = TwoLineTextBinding.bind(view)

    override fun bind(viewBinding: TwoLineTextBinding, position: Int) {
        // toErrorMessage gives a pair; the second part becomes the value and the first the label,
        // and it is called once for each part.
        val (_, value) = error.toErrorMessage()
        viewBinding.setValue(value)
        val (label, _) = error.toErrorMessage()
        viewBinding.setLabel(label)
    }
}
