package app.mypage.items

import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import androidx.viewbinding.ViewBinding as BindingBase
import jp.co.qualatro.rgra.feature.top.mypage.MyPageDivider

/**
 * マイページの表示用
 *
 */
class MyPageViewHolder<T : BindingBase>(binding: T) : BindingHolder<T>(binding) {
    /**
     * 枠線有効無効
     *
     */
    var divider: MyPageDivider = MyPageDivider.Item
}
