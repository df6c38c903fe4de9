/*
 * Binds one register row to the item_register layout, gives the row state to the binding as its
 * view model, and takes the row's divider from that state.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import android.view.View
import app.binding.spinner.RegisterItemBinding
import app.dialog.ArgumentsHolder
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

internal class RegisterItem(
    private val state: RegisterItemState,
) : ArgumentsHolder<RegisterItemBinding>(state.model.hashCode().toLong()), Dividable {

    override fun createBinding(view: View): RegisterItemBinding = RegisterItemBinding.bindRegisterItem(view)

    override fun getLayoutId(): Int = R.layout.item_register

    override fun getArguments(): Array<Any?> = arrayOf(state.model.getDescription())

    override fun bindItem(viewBinding: RegisterItemBinding, position: Int) {
        viewBinding.setViewModel(state)
    }

    override val divider: Divider?
        get() = state.divider
}
