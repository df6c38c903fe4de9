/*
 * A placeholder row that shows the saving card icon layout and binds no data.
 */
package app.deposit.details

import android.view.View
import app.databinding.SavingCardIconBinding
import app.dialog.ArgumentsHolder

internal class EmptyItem : ArgumentsHolder<SavingCardIconBinding>() {
    /**
     * The layout id is its only argument, so every empty row carries the same one.
     */
    override fun getArguments() = arrayOf(R.layout.saving_card_icon)

    override fun getLayoutId() = R.layout.saving_card_icon
    override fun createBinding(view: View) = SavingCardIconBinding.bindView(view)

    override fun bindItem(viewBinding: SavingCardIconBinding, position: Int) {
        // Nothing to bind.
    }
}
