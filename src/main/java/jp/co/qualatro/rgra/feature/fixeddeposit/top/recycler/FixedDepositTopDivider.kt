package jp.co.qualatro.rgra.feature.fixeddeposit.top.recycler

import androidx.annotation.DrawableRes
import app.ui.list.Divider
import util.DimensionUtil

/** 定期預金トップページ表示用の Divider */
enum class FixedDepositTopDivider(
    private val height: Int,
    private val startMargin: Int,
    private val endMargin: Int,
    @DrawableRes private val resId: Int = 2131230920
) : Divider {
    /** ヘッダ用 */
    HEADER(DimensionUtil.dpToPx(1), 0, 0), // no margin

    /** コンテンツ用 */
    CONTENT(DimensionUtil.dpToPx(1), DimensionUtil.dpToPx(20), DimensionUtil.dpToPx(20))
    ;

    /**
     * Heights and insets are already in pixels. The dp conversion runs once, when each constant is
     * created.
     */
    override fun getHeight(): Int = height

    override fun getStartInset(): Int = startMargin

    override fun getEndInset(): Int = endMargin

    @DrawableRes
    override fun getDrawableRes(): Int = resId
}
