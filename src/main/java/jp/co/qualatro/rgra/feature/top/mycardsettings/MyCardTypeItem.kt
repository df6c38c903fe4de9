/*
 * A list row for one card type, bound to item_my_card_settings. Its binding receives the type, the
 * model and the shared view model. Only the model is returned as the row's arguments, so the type
 * and the view model are not among them.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.view.View
import androidx.viewbinding.ViewBinding as BindingBase
import app.databinding.MyCardSettingsBinding
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

class MyCardTypeItem(
    private val type: MyCardType?,
    private val model: MyCardSettingsModel?,
    private val viewModel: MyCardSettingsViewModel
) : ArgumentsHolder<MyCardSettingsBinding>() {
    override fun createBinding(view: View): MyCardSettingsBinding {
        return MyCardSettingsBinding.bind(view)
    }

    override fun getArguments(): Array<out Any?> {
        return arrayOf(model)
    }

    /**
     * The three values are set first, then executePendingBindings applies them at once rather than
     * waiting for the next frame.
     */
    override fun bindItem(binding: MyCardSettingsBinding, position: Int) {
        val itemBinding = binding
        itemBinding.setCardType(type)
        itemBinding.setListener(model)
        itemBinding.setViewModel(viewModel)
        itemBinding.executePendingBindings()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_card_settings
    }
}
