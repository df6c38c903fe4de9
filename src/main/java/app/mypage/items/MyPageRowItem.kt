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
) : MyPageBaseItem<MyPageBalanceBinding>(content.id) {

    override fun initializeViewBinding(view: View): MyPageBalanceBinding = MyPageBalanceBinding.bind(view)

    override val layoutId: Int
        get() = R.layout.my_page_balance

    override val arguments: Array<out Any>
        get() = arrayOf(content)

    override fun bindItem(viewBinding: MyPageBalanceBinding, position: Int) {
        with(viewBinding) {
            // 画面表示用
            item = content
            // The qualifier is needed because the binding has its own viewModel property with the
            // same name.
            this.viewModel = this@MyPageRowItem.viewModel
            executePendingBindings()
        }
    }

    /**
     * Payloads are passed unchanged to bindPayloads after the divider is set.
     */
    override fun bindHolder(viewHolder: BindingHolder<MyPageBalanceBinding>, position: Int, payloads: MutableList<Any>) =
        with(viewHolder) {
            // This cast holds only for holders built by the MyPageBaseItem factories, which always
            // create MyPageViewHolder.
            with(this as MyPageViewHolder) {
                // 罫線更新
                divider = content.divider
                // 通常表示
                bindPayloads(binding, position, payloads)
            }
        }
}
