/*
 * Presents an Address as a list ItemModel titled with its display text, always reported selected,
 * icon id 0.
 */
package addresssearch

import app.address.Address
import util.DimensionUtil.dpToPx
import app.ui.list.Divider
import app.ui.list.ItemModel
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString

data class AddressItem(
    val address: Address
) : ItemModel {

    override val title: AppString = AppString.StringVal(address.addressForDisplay)

    override val divider: Divider = AddressItemStyle()
    override val isSelected: Boolean = true

    override val icon: Int
        get() = 0

    class AddressItemStyle : Divider {
        /**
         * Sizes are converted from dp once per style instance: 1dp line, 20dp start inset, no end
         * inset.
         */
        override val height: Int = dpToPx(1)

        override val startInset: Int = dpToPx(20)
        override val endInset: Int = dpToPx(0)

        override val drawableRes: Int = R.drawable.shadow_gray_1
    }
}
