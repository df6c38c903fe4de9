/*
 * Rebuilds the phone selection list in one update call: a header, one content row per phone in the
 * given order, then a footer. PhoneAuthViewModel serves as header view model, selection delegate
 * and footer listener, so every row reports to the same object.
 */
package feature.phoneauth.select

import androidx.lifecycle.LifecycleOwner
import com.xwray.groupie.Group
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel
import widget.binding.LifecycleRecyclerAdapter

class SelectPhoneController(
        private val viewModel: PhoneAuthViewModel,
        private val lifecycleOwner: LifecycleOwner
) : LifecycleRecyclerAdapter() {
    fun buildPhoneList(list: List<SelectPhoneModel>) {
        val models = mutableListOf<Group>()
        models.add(SelectPhoneHeaderModel(viewModel, lifecycleOwner))

        val contentModels = mutableListOf<Group>()
        for (phone in list) {
            val content = SelectPhoneContentViewModel(phone, viewModel)
            contentModels.add(SelectPhoneContentModel(content))
        }
        models.addAll(contentModels)
        models.add(SelectPhoneFooterModel(viewModel))
        update(models)
    }
}
