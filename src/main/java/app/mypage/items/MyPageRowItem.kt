/*
 * Shows a title-only row for a SimpleItem and binds the page view model so the layout can use it.
 * It overrides no change payload, so every bind sets the divider and then takes the full
 * bindPayloads path.
 */
package app.mypage.items

import android.view.View
import app.R
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import app.databinding.MyPageBalanceBinding
import app.mypage.item.MyPageItem
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel

/**
 * マイページタブの表示部品
 *
 * 項目のみ表示。
 *
 * @property content 表示内容
 * @property viewModel マイページ状態管理
 */
class MyPageRowItem constructor(
    private val content: MyPageItem.SimpleItem,
    private val viewModel: MyPageViewModel,
) : MyPageBaseItem<MyPageBalanceBinding>(content.titleRes.toLong()) {

    override fun createBinding(view: View): MyPageBalanceBinding = MyPageBalanceBinding.inflate(view)

    override fun getLayoutId(): Int = R.layout.item_my_page_common

    override fun getArguments(): Array<out Any?> = arrayOf(content)

    override fun bindItem(viewBinding: MyPageBalanceBinding, position: Int) {
        with(viewBinding) {
            // 画面表示用
            setItem(content)
            // The qualified this picks the item's viewModel property rather than a binding member
            // of the same name inside the with block.
            setViewModel(this@MyPageRowItem.viewModel)
            executePendingBindings()
        }
    }

    override fun bindHolder(viewHolder: BindingHolder<MyPageBalanceBinding>, position: Int, payloads: MutableList<Any>) =
        with(viewHolder) {
            with(this as MyPageViewHolder<*>) {
                // 罫線更新
                divider = content.divider
                // 通常表示
                bindPayloads(viewHolder.binding, position, payloads)
            }
        }
}
