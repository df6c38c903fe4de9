/*
 * Shows a notice row with its unread count and updates only the count when that number changes.
 * getChangePayload compares the counts, bindPayloads applies either a full bind or the count
 * payloads, and bindHolder sets the divider before handing off to bindPayloads.
 */
package app.mypage.items

import android.view.View
import app.R
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import app.databinding.MyPageItemBinding
import com.xwray.groupie.Item as ItemAdapter
import app.mypage.item.MyPageItem
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel

/**
 * マイページタブの表示部品
 *
 * 項目、未読件数（項目+件数）表示。未読件数変化は変化通知を受け取り更新
 *
 * @property content 表示内容
 * @property viewModel マイページ状態管理
 */
class MyPageUnreadItem constructor(
    private val content: MyPageItem.SimpleItem.Notice,
    private val viewModel: MyPageViewModel,
) : MyPageBaseItem<MyPageItemBinding>(content.titleRes.toLong()) {

    override fun createBinding(view: View): MyPageItemBinding = MyPageItemBinding.bind(view)

    override fun getLayoutId(): Int = R.layout.item_my_page_notice

    override fun getArguments(): Array<out Any?> = arrayOf(content)

    /**
     * Only unreadCount is compared, so a change to any other content field yields null here. For
     * example, a count going from 3 to 5 yields UnreadCount(5).
     */
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        return if (newItem is MyPageUnreadItem) {
            if (newItem.content.unreadCount != content.unreadCount) {
                // 未読件数更新時はペイロード処理
                UnreadPayloadBase.UnreadCount(newItem.content.unreadCount)
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun bindItem(viewBinding: MyPageItemBinding, position: Int) {
        with(viewBinding) {
            // 画面表示用
            setItem(content)
            setViewModel(this@MyPageUnreadItem.viewModel)
            // 未読件数（数値のみ）
            setPosition(content.unreadCount)
            executePendingBindings()
        }
    }

    /**
     * An empty list rebinds everything through bindItem. Otherwise each UnreadCount payload sets
     * the count variable, the last one wins, and other payload types are skipped.
     */
    override fun bindPayloads(viewBinding: MyPageItemBinding, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // 全更新
            bindItem(viewBinding, position)
        } else {
            payloads.forEach {
                when (it) {
                    is UnreadPayloadBase.UnreadCount -> viewBinding.setPosition(it.unreadCount)
                }
            }
            // 変化分のみ更新
            viewBinding.executePendingBindings()
        }
    }

    override fun bindHolder(viewHolder: BindingHolder<MyPageItemBinding>, position: Int, payloads: MutableList<Any>) =
        with(viewHolder) {
            with(this as MyPageViewHolder<*>) {
                // 罫線更新
                divider = content.divider
                bindPayloads(viewHolder.binding, position, payloads)
            }
        }

    /**
     * 更新用クラス
     *
     */
    private sealed class UnreadPayloadBase {
        /**
         * This is the only payload type this item creates, and it holds the new count as a Long.
         */
        data class UnreadCount(val unreadCount: Long) : UnreadPayloadBase()
    }
}
