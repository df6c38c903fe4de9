/*
 * Turns a deposit search result into a list row that binds the model into its layout and supplies
 * a divider description sized through DimensionUtil.toPixels.
 */
package app.fixeddeposit.search

import android.view.View
import app.databinding.SummaryItemBinding
import app.ui.list.Divider
import app.ui.list.Dividable
import util.DimensionUtil
import item.BindingItemFactory

/**
 * The id given to the base is the transaction number's hash code, so results sharing a transaction
 * number share an id.
 */
class DividerItem(
    private val model: DepositSearchResultItemModel
) : BindingItemFactory<SummaryItemBinding>(model.transactionNumber.hashCode()), Dividable {

    override fun initializeViewBinding(view: View): SummaryItemBinding = SummaryItemBinding.bind(view)

    override fun getContents(): Array<out Any> = arrayOf(model)

    // A new divider description is created on every access.
    override val divider: Divider
        get() = DividerSpec()

    override fun bind(viewBinding: SummaryItemBinding, position: Int) {
        viewBinding.setItem(model)
    }

    override fun getLayout(): Int = 2131493087

    class DividerSpec : Divider {
        /**
         * Sizes are converted once per spec, but because divider builds a new spec on every read,
         * they are recomputed on each access.
         */
        override val height = DimensionUtil.toPixels(1)

        override val startInset = DimensionUtil.toPixels(20)

        override val endInset = DimensionUtil.toPixels(20)

        override val drawableRes: Int
            get() = 2131230920
    }
}
