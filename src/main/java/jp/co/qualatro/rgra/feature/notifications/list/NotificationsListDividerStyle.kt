/*
 * Fixed divider for notification rows: a 1 dp line drawn with the divider_item drawable, inset 20
 * dp at the start and none at the end.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import util.DimensionUtil
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

object NotificationsListDividerStyle : Divider {
  private val dividerHeight = DimensionUtil.dp(1)
  private val dividerDrawable = R.drawable.divider_item
  private val dividerInset = DimensionUtil.dp(20)

  override val height = dividerHeight

  override val startInset = dividerInset

  override val endInset: Int get() = 0

  override val drawableRes: Int get() = dividerDrawable
}
