package jp.co.qualatro.rgra.feature.tradingstatus.register

import valrevio.DetailsAdapter
import valrevio.DetailsModel
import app.ui.list.SelectableItem
import widget.binding.LifecycleRecyclerAdapter

class RegisterAdapter(private val viewModel: RegisterListener) : LifecycleRecyclerAdapter() {
    fun submitState(state: RegisterSectionItem) {
        // The whole list is rebuilt on each call: a header, the three RegisterModel rows in that
        // fixed order, then the row built from state.
        super.submitList(listOf(
            DetailsAdapter(DetailsModel(2131886967, false, null, viewModel)),
            RegisterItem(DetailItem(RegisterModel.PoliticallyExposedPersons, viewModel)),
            RegisterItem(DetailItem(RegisterModel.CommonReportingStandard, viewModel)),
            RegisterItem(DetailItem(RegisterModel.ChangeAgreement, viewModel)),
            SelectableItem(state.toRowItem()),
        ))
    }
}
