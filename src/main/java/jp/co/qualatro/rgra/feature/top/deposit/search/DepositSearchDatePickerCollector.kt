package jp.co.qualatro.rgra.feature.top.deposit.search

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class DepositSearchDatePickerCollector(
    private val fragment: DepositSearchFragment
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        val current = Calendar.getInstance().timeInMillis
        // A null value preselects the current time.
        val selection = value ?: current

        val dateBuilder = fragment.createDatePicker(current)
        dateBuilder.f(2131886224)
        dateBuilder.e(selection)
        val datePicker = dateBuilder.a()

        // The end-date listener is attached, although the picker is shown under the start-date
        // tag.
        datePicker.A1(EndDateChangeListener(fragment))

        // Show the date picker.
        datePicker.r1(fragment.y(), "TAG_START_DATE")
    }

}
