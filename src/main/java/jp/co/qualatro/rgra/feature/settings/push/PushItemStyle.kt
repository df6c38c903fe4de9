/*
 * Supplies the divider for the push settings list: its drawable, 20 dp insets on both sides and a
 * 1 dp height.
 */
package jp.co.qualatro.rgra.feature.settings.push

import jp.co.qualatro.rgra.feature.settings.R
import app.ui.list.Divider
import util.DimensionUtil

object PushItemStyle : Divider {
  override val drawableRes = R.drawable.push_setting_divider
  override val startInset = DimensionUtil.dp(20)
  override val endInset = DimensionUtil.dp(20)
  override val height: Int
    get() = dividerHeight
  private val dividerHeight = DimensionUtil.dp(1)
}
