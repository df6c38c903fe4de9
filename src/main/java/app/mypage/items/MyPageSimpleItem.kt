/*
 * Shows a section header for a PlaceholderItem using only its content, with no view model. Its id
 * is the content's hashCode, so equal placeholders get the same id. Every bind sets the divider
 * and then takes the full bindPayloads path.
 */
package app.mypage.items

import android.view.View
import app.R
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import app.databinding.ItemTextBinding
import app.mypage.item.MyPageItem

/**
 * マイページタブの表示部品
 *
 * 項目のみ表示。
 *
 * @property content 表示内容
 */
class MyPageSimpleItem constructor(
    private val content: MyPageItem.PlaceholderItem,
) : MyPageBaseItem<ItemTextBinding>(content.hashCode().toLong()) {

    override fun createBinding(view: View): ItemTextBinding = ItemTextBinding.bind(view)

    override fun getLayoutId(): Int = R.layout.item_my_page_section_header

    override fun getArguments(): Array<out Any?> = arrayOf(content)

    /**
     * executePendingBindings applies the item at once instead of waiting for the next frame.
     */
    override fun bindItem(viewBinding: ItemTextBinding, position: Int) {
        with(viewBinding) {
            // 画面表示用
            setItem(content)
            executePendingBindings()
        }
    }

    override fun bindHolder(viewHolder: BindingHolder<ItemTextBinding>, position: Int, payloads: MutableList<Any>) =
        with(viewHolder) {
            with(this as MyPageViewHolder<*>) {
                // 罫線更新
                divider = content.divider
                // 通常表示
                bindPayloads(viewHolder.binding, position, payloads)
            }
        }
}
