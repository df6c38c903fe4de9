/*
 * Shows a title-and-amount row for an AmountItem and supports partial updates, so a changed
 * AmountItem rebinds only its content instead of the whole row. The divider is refreshed on every
 * bind.
 */
package app.mypage.items

import android.view.View
import app.R
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import app.databinding.MyPageHeaderBinding as MyPageBindingBinding
import com.xwray.groupie.Item as ItemAdapter
import app.mypage.item.MyPageItem
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel

/**
 * マイページタブの表示部品
 *
 * 項目+金額 形式
 *
 * @property content 表示内容
 * @property viewModel マイページ状態管理
 */
class MyPageContentItem constructor(
    private val content: MyPageItem.AmountItem,
    private val viewModel: MyPageViewModel,
) : MyPageBaseItem<MyPageBindingBinding>(content.titleRes.toLong()) {

    override fun createBinding(view: View): MyPageBindingBinding = MyPageBindingBinding.bind(view)

    override fun getLayoutId(): Int = R.layout.item_my_page_amount_money

    override fun getArguments(): Array<out Any?> = arrayOf(content)

    /**
     * Returns a Payload carrying the new content only when both items are MyPageContentItem and
     * their contents differ; null in every other case asks for no partial update.
     */
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        return if (newItem is MyPageContentItem) {
            if (content != newItem.content) {
                Payload(newItem.content)
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun bindItem(viewBinding: MyPageBindingBinding, position: Int) {
        with(viewBinding) {
            // 画面表示用
            setItem(content)
            setMyPageViewModel(viewModel)
            executePendingBindings()
        }
    }

    override fun bindHolder(viewHolder: BindingHolder<MyPageBindingBinding>, position: Int, payloads: MutableList<Any>) =
        with(viewHolder) {
            // The cast holds because createViewHolder always builds a MyPageViewHolder.
            with(this as MyPageViewHolder<*>) {
                // 罫線更新
                divider = content.divider
                // An empty list means a full bind through bindPayloads. Otherwise only Payload
                // entries update the item variable, other payload types are ignored, and the
                // bindings are flushed once after the loop.
                if (payloads.isEmpty()) {
                    // 通常表示
                    bindPayloads(viewHolder.binding, position, payloads)
                } else {
                    // 部分表示
                    payloads.forEach { payload ->
                        if (payload is Payload) {
                            viewHolder.binding.setItem(payload.content)
                        }
                    }
                    viewHolder.binding.executePendingBindings()
                }
            }
        }

    /**
     * ペイロード用にデータクラス定義
     *
     * @property content 表示内容
     */
    data class Payload(val content: MyPageItem.AmountItem)
}
