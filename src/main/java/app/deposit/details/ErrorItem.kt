package app.deposit.details

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.databinding.TwoLineTextBinding
import app.helpers.toErrorMessage

internal class ErrorItem(
    private val error: Throwable
) : BindingAdapter<TwoLineTextBinding>() {
    override fun getLayoutId() = R.layout.two_line_text
    override fun createBinding(view: View) = TwoLineTextBinding.bind(view)

    /**
     * toErrorMessage gives a pair: the first part is the label and the second is the value.
     */
    override fun bindViewHolder(viewBinding: TwoLineTextBinding, position: Int) {
        val (_, value) = error.toErrorMessage()
        viewBinding.value = value
        val (label, _) = error.toErrorMessage()
        viewBinding.label = label
    }
}
