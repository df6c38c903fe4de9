/*
 * Renders one interest-rate choice by binding its row model and the shared list view model into
 * one layout.
 */
package app.fixeddeposit.term

import android.view.View
import app.databinding2.AccountItemBinding
import item.BindingItemFactory

/**
 * The id comes from the rate's hash code, while contents include index and selection, so
 * reselecting changes contents but keeps the id.
 */
class InterestItem(
    private val model: FixedDepositAddTermModel,
    private val viewModel: InterestListViewModel
) : BindingItemFactory<AccountItemBinding>(model.interest.hashCode()) {

    override fun initializeViewBinding(view: View): AccountItemBinding = AccountItemBinding.bind(view)

    override fun getContents(): Array<out Any> = arrayOf(model)

    override fun bind(viewBinding: AccountItemBinding, position: Int) {
        viewBinding.setFirstItem(model)
        viewBinding.setSecondItem(viewModel)
    }

    override fun getLayout(): Int = 2131493093
}
