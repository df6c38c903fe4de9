/*
 * Footer row of the saving card list that hands the action callbacks to its binding.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.SavingCardSettingFooterBinding as ItemSavingTitleBinding
import app.ui.list.Dividable as DividerProvider
import app.ui.list.Divider as DividerStyle
import app.dialog.ArgumentsHolder as BindingItem

/**
 * The layout id doubles as the item id and the sole argument, so any two title items look
 * identical by id and arguments.
 */
class SavingTitleItemModel(
    private val viewModel: SavingCardActions
) : BindingItem<ViewBinding>(2131493134), DividerProvider {
    // layout resource id of the title row
    override fun getLayoutId(): Int = 2131493134

    /**
     * Always TitleDivider, unlike the account rows, whose divider is passed in.
     */
    override val divider: DividerStyle = TitleDivider

    override fun createBinding(view: View): ViewBinding = ItemSavingTitleBinding.bind(view)

    override fun getArguments(): Array<Any> = arrayOf(2131493134)

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ItemSavingTitleBinding).apply {
            setPresenter(viewModel)
        }.executePendingBindings()
    }
}
