package jp.co.qualatro.rgra.feature.transactionhistory

import dimension.toPx
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

/**
 * Both entries use the same drawable; they differ only in height and insets.
 */
enum class TransactionHistoryDivider(
    _height: Int,
    _startInset: Int,
    _endInset: Int,
    _icon: Int = R.drawable.common_horizontal_divider
) : Divider {
    None(0, 0, 0),
    /**
     * A height of 1 and insets of 20 on each side, each converted with toPx.
     */
    Common(1.toPx(), 20.toPx(), 20.toPx())
    ;

    override fun getHeight(): Int = height
    override fun getDrawableRes(): Int = resId
    override fun getStartInset(): Int = startMargin
    override fun getEndInset(): Int = endMargin

    private val height: Int
    private val resId: Int
    private val startMargin: Int
    private val endMargin: Int

    /**
     * The constructor arguments are copied into the fields that the Divider getters read.
     */
    init {
        height = _height
        resId = _icon
        startMargin = _startInset
        endMargin = _endInset
    }
}
