/*
 * Opens a new start-date picker for each emitted value, preselecting the emitted time, or the
 * current time when the value is null.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class DepositSearchDatePickerCollector(
    private val fragment: DepositSearchFragment
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        val current = Calendar.getInstance().timeInMillis
        // A null value falls back to the current time, so the picker always starts with a
        // selection.
        val selection = value ?: current

        // The same current time is passed to the fragment's builder factory and, on null input,
        // also used as the selection.
        val dateBuilder = fragment.createDatePicker(current)
        dateBuilder.setTitleText(2131886224)
        dateBuilder.setSelection(selection)
        val datePicker = dateBuilder.build()

        // The chosen day becomes the start date.
        datePicker.addOnPositiveButtonClickListener(StartDateChangeListener(fragment))

        // Show the date picker.
        datePicker.show(fragment.childFragmentManager, "TAG_START_DATE")
    }

}
