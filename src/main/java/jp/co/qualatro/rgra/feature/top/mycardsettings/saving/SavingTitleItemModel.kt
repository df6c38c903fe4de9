package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.ItemSavingTitleBinding
import decoration.DividerProvider
import decoration.DividerStyle
import ui.BindingItem

/**
 * The BindingItem key, the layout id and the only argument are all one constant, so every title
 * row looks the same to BindingItem.
 */
class SavingTitleItemModel(
    private val viewModel: SavingCardActions
) : BindingItem(2131493134), DividerProvider {
    // layout resource id of the title row
    override fun getLayoutId(): Int = 2131493134

    /**
     * Always TitleDivider; unlike a card row, this divider is never null.
     */
    private val divider: DividerStyle = TitleDivider

    override fun createBinding(view: View): ViewBinding = ItemSavingTitleBinding.bind(view)

    override fun getArguments(): Array<Any> = arrayOf(2131493134)

    override fun getDivider(): DividerStyle = divider

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ItemSavingTitleBinding).apply {
            presenter = viewModel
        }.executePendingBindings()
    }
}
