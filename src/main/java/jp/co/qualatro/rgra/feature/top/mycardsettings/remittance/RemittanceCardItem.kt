/*
 * Builds one list row for a remittance account card. It binds the account info and the listener
 * into the card layout and writes a formatted monthly amount line, using the model's hash as the
 * id passed to the holder base.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import app.limit.AccountInfo
import android.view.View
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.top.R
import app.databinding.CardRemittanceBinding
import app.dialog.ArgumentsHolder

/**
 * 送金カード設定: カードリスト: アイテム
 */
class RemittanceCardItem(
    private val model: AccountInfo,
    private val viewModel: RemittanceCardListener,
    override val divider: Divider,
) : ArgumentsHolder<CardRemittanceBinding>(model.hashCode()), Dividable {
    override fun getLayoutId(): Int = R.layout.card_remittance

    /**
     * Exposes the account info as this item's only argument to the holder base class.
     */
    override fun getArguments(): Array<out Any> = arrayOf(model)

    override fun createBinding(view: View): CardRemittanceBinding {
        return CardRemittanceBinding.bind(view)
    }

    /**
     * The listener is bound as the layout's handler, so taps in the row reach it directly.
     */
    override fun bindItem(viewBinding: CardRemittanceBinding, position: Int) {
        with(viewBinding) {
            setSummary(model)
            setHandler(viewModel)
            // The amount is turned into a string, formatted as yen, and then inserted into the
            // month-amount string resource.
            val amount = Formatter.Yen.format(model.remittanceAmount.toString())
            dateText.text = root.context.getString(R.string.top_card_remittance_set_month_amount, amount)
            // Applies pending data-binding updates now, so the row shows the new summary and
            // handler immediately.
            executePendingBindings()
        }
    }
}
