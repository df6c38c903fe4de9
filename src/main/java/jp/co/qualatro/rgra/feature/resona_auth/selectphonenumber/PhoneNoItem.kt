/*
 * Shows one PhoneNoInfo as a list row and passes both the info and the PhoneNoSelector into the
 * data binding. When the adapter diffs a new list, a flip of isSelected or isActivated arrives as
 * a payload that swaps only the bound info, while other changes go through a full bind.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import android.view.View
import com.xwray.groupie.Item
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.feature.resona_auth.R
import binding.ItemSelectPhoneBinding

class PhoneNoItem(
    private val phoneNoInfo: PhoneNoInfo,
    private val viewModel: PhoneNoSelector
) : ArgumentsHolder<ItemSelectPhoneBinding>(phoneNoInfo.phoneId.hashCode()) {
    override fun getLayout(): Int {
        return R.layout.item_card_key_info
    }

    override fun createBinding(view: View): ItemSelectPhoneBinding {
        return ItemSelectPhoneBinding.bind(view)
    }

    override fun bindItem(viewBinding: ItemSelectPhoneBinding, position: Int) {
        viewBinding.run {
            viewModel = this@PhoneNoItem.viewModel
            this.phoneNoInfo = this@PhoneNoItem.phoneNoInfo
        }
    }

    /**
     * An empty payload list means a full bind. Otherwise each PhoneNoInfo payload replaces the
     * bound info in turn, so the last one wins, and executePendingBindings applies it immediately
     * instead of on the next frame.
     */
    override fun bind(viewBinding: ItemSelectPhoneBinding, position: Int, payloads: List<Any>) {
        if(payloads.isEmpty()) {
            bindItem(viewBinding, position)
        } else {
            payloads.forEach {
                if(it is PhoneNoInfo) {
                    viewBinding.phoneNoInfo = it
                }
            }
            viewBinding.executePendingBindings()
        }
    }

    override fun getArguments(): Array<out Any> {
        return arrayOf(phoneNoInfo)
    }

    /**
     * A row going from unselected to selected returns the new PhoneNoInfo for the payload path in
     * bind. A change to phoneNo alone returns null, so no partial payload is produced.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        if (newItem is PhoneNoItem) {
            if (phoneNoInfo.isSelected != newItem.phoneNoInfo.isSelected) {
                return newItem.phoneNoInfo
            } else if (phoneNoInfo.isActivated != newItem.phoneNoInfo.isActivated) {
                return newItem.phoneNoInfo
            }
        }
        return null
    }
}
