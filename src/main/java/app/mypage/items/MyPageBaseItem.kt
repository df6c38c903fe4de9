/*
 * Base class for My Page list items. Every view holder it creates is a MyPageViewHolder wrapping
 * the item's binding, which lets subclasses cast the holder to set its divider. Binding goes to
 * the abstract bindHolder, and bindPayloads defaults to the inherited bind.
 */
package app.mypage.items

import android.view.View
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import androidx.viewbinding.ViewBinding as BindingBase
import app.dialog.ArgumentsHolder

/**
 * マイページタブの部品
 *
 * BindingHolderクラスを継承したMyPageViewHolderをViewHolderとして利用する
 *
 * @param T databinding生成クラス
 */
abstract class MyPageBaseItem<T : BindingBase> constructor(idBase: Long) :
    ArgumentsHolder<T>(idBase) {

    override fun bind(viewHolder: BindingHolder<T>, position: Int, payloads: MutableList<Any>) =
        bindHolder(viewHolder, position, payloads)

    override fun createViewHolder(itemView: View): BindingHolder<T> =
        with(createBinding(itemView)) {
            MyPageViewHolder(this)
        }

    abstract fun bindHolder(viewHolder: BindingHolder<T>, position: Int, payloads: MutableList<Any>)

    open fun bindPayloads(binding: T, position: Int, payloads: MutableList<Any>) = bind(binding, position, payloads)
}
