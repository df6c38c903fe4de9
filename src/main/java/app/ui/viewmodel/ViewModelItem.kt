/*
 * A list item that shows the card layout. bindItem gives the binding the same ActionListener for
 * every position, and the layout id serves as both its single argument and its layout.
 */
package app.ui.viewmodel

import android.view.View
import app.databinding.CardItemBinding
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.R

class ViewModelItem(
    private val viewModel: ActionListener
) : ArgumentsHolder<CardItemBinding>(R.layout.card_item) {

    override fun createBinding(view: View): CardItemBinding = CardItemBinding.bind(view)

    override fun bindItem(binding: CardItemBinding, position: Int) {
        binding.item = viewModel
    }

    override fun getArguments(): Array<out Any> = arrayOf<Int>(R.layout.card_item)

    override fun getLayout(): Int = R.layout.card_item
}
