/*
 * One account row of the saving card list. The item is keyed by the account's hash and exposes the
 * account as its only argument. On bind, it pushes the update date label, the account and the
 * action callbacks into the generated binding.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.SavingCardAmountBinding as ItemSavingCardBinding
import app.ui.list.Dividable as DividerProvider
import app.ui.list.Divider as DividerStyle
import jp.co.qualatro.rgra.mpp.domain.Account
import app.dialog.ArgumentsHolder as BindingItem

class SavingCardItemModel(
    private val updateDate: String,
    private val model: Account,
    private val viewModel: SavingCardActions,
    override val divider: DividerStyle?
) : BindingItem<ViewBinding>(model.hashCode()), DividerProvider {
    // layout resource id of the saving card row
    override fun getLayoutId(): Int = 2131493135

    override fun createBinding(view: View): ViewBinding = ItemSavingCardBinding.bindView(view)

    override fun getArguments(): Array<Any> = arrayOf(model)

    /**
     * The cast holds because createBinding always builds this binding type. executePendingBindings
     * applies the values now rather than on the next frame, so the row is filled within this bind
     * pass.
     */
    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ItemSavingCardBinding).apply {
            setLabel(updateDate)
            setItem(model)
            setViewModel(this@SavingCardItemModel.viewModel)
        }.executePendingBindings()
    }
}
