package app.mypage.items

import android.view.View
import com.xwray.groupie.viewbinding.GroupieViewHolder as BindingHolder
import androidx.viewbinding.ViewBinding as BindingBase
import app.dialog.ArgumentsHolder
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder

/**
 * マイページタブの部品
 *
 * BindingHolderクラスを継承したMyPageViewHolderをViewHolderとして利用する
 *
 * @param T databinding生成クラス
 */
abstract class MyPageBaseItem<T : BindingBase> constructor(idBase: Long) :
    ArgumentsHolder<T>(idBase) {

    /**
     * Unchecked cast; both factories below build a MyPageViewHolder, which is a BindingHolder of
     * T.
     */
    override fun bindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        bindHolder(holder as BindingHolder<T>, position, payloads)

    /**
     * Subclasses cast the holder to MyPageViewHolder to set the divider, so both factories must
     * return that type.
     */
    override fun createViewHolder(itemView: View): ItemViewHolder =
        with(initializeViewBinding(itemView)) {
            MyPageViewHolder(this)
        }

    override fun createHolder(itemView: View): BindingHolder<T> =
        with(initializeViewBinding(itemView)) {
            MyPageViewHolder(this)
        }
}
