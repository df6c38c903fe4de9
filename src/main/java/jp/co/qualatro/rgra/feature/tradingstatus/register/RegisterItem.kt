package jp.co.qualatro.rgra.feature.tradingstatus.register

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.spinner.RegisterItemBinding
import app.dialog.ArgumentsHolder
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

internal class RegisterItem(
    private val state: RegisterItemState,
) : ArgumentsHolder(state.model.hashCode()), Dividable {

    override fun createBinding(view: View) = RegisterItemBinding.bind(view)

    override val layoutId: Int
        get() = R.layout.register_item

    override val arguments
        get() = arrayOf(state.model.description)

    /**
     * The cast assumes the binding came from createBinding above.
     */
    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as RegisterItemBinding).setItem(state)
    }

    override val divider: Divider?
        get() = state.divider
}
