package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.ItemSavingCardBinding
import decoration.DividerProvider
import decoration.DividerStyle
import jp.co.qualatro.rgra.mpp.domain.Account
import ui.BindingItem

/**
 * One row per Account. model.hashCode() is passed to BindingItem, so accounts with equal hash
 * codes give it the same value.
 */
class SavingCardItemModel(
    private val updateDate: String,
    private val model: Account,
    private val viewModel: SavingCardActions,
    private val divider: DividerStyle?
) : BindingItem(model.hashCode()), DividerProvider {
    // layout resource id of the saving card row
    override fun getLayoutId(): Int = 2131493135

    override fun createBinding(view: View): ViewBinding = ItemSavingCardBinding.bind(view)

    override fun getArguments(): Array<Any> = arrayOf(model)

    override fun getDivider(): DividerStyle? = divider

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ItemSavingCardBinding).apply {
            // updateDate becomes the row label. Binding at once keeps a recycled row from showing
            // old values for a frame.
            label = updateDate
            item = model
            viewModel = this@SavingCardItemModel.viewModel
        }.executePendingBindings()
    }
}
