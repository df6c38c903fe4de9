package app.balance

import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the results that belong to the inquiry month of the current state.
class FilteredFlowCollector(private val upstream: FlowCollector<InquiryResult>, private val machine: DepositDetailsStateMachine) :
    FlowCollector<InquiryResult> {

    override suspend fun emit(value: InquiryResult) {
        // The month is read from the state at each emission, so a result for a month no longer
        // shown is dropped.
        machine.state.balanceData.inquiryYearMonth.let { targetYearMonth ->
            if (value.inquiryYearMonth == targetYearMonth) {
                upstream.emit(value)
            }
        }
    }
}
