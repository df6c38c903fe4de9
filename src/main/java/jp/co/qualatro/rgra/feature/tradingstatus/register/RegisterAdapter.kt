/*
 * Builds the register screen's list from a section state: a details header, three register rows in
 * a fixed enum order, and one selectable row derived from the state.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import valrevio.DetailsAdapter
import valrevio.DetailsModel
import app.ui.list.SelectableItem
import widget.binding.LifecycleRecyclerAdapter

class RegisterAdapter(private val viewModel: RegisterListener) : LifecycleRecyclerAdapter() {
    fun submitState(state: RegisterSectionItem) {
        // Each call passes a fresh five-item list to update, so every state change resubmits all
        // rows, not only the selectable one.
        update(listOf(
            DetailsAdapter(DetailsModel(2131886967, false, null, viewModel)),
            RegisterItem(RegisterDelegate(RegisterModel.PoliticallyExposedPersons, viewModel)),
            RegisterItem(RegisterDelegate(RegisterModel.CommonReportingStandard, viewModel)),
            RegisterItem(RegisterDelegate(RegisterModel.ChangeAgreement, viewModel)),
            SelectableItem(state.toRowItem()),
        ))
    }
}
