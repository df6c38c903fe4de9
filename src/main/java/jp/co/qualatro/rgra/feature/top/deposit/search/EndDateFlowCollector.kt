/*
 * Turns each value from a nullable date flow into an end-date picker dialog while the owner is at
 * least STARTED. collect() hands emissions to EndDatePickerShower, which builds and shows the
 * dialog and attaches EndDateChangeListener. That listener passes the confirmed date to setEndDate
 * on the fragment's view model, and StartDateChangeListener does the same through setStartDate.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import jp.co.qualatro.rgra.feature.top.R
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EndDateFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Long?>,
    private val fragment: DepositSearchFragment
) {
    /**
     * Suspends until the owner is destroyed; dropping below STARTED cancels collection, and each
     * return starts it again with a new EndDatePickerShower.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(EndDatePickerShower(fragment))
        }
    }

    private class EndDatePickerShower(
        private val fragment: DepositSearchFragment
    ) : FlowCollector<Long?> {
        override suspend fun emit(value: Long?) {
            // Read once per emission and used both for createDatePicker and as the fallback
            // selection.
            val today = Calendar.getInstance().timeInMillis

            // Preselect the emitted date, or today when none is set
            val date = value ?: today

            fragment.createDatePicker(today).apply {
                setTitleText(R.string.deposit_search_date_picker_message)
                setSelection(date)
            }.build().apply {
                // The listener goes on the built dialog, not the builder, so it is added after
                // build().
                addOnPositiveButtonClickListener(EndDateChangeListener(fragment))
                show(fragment.childFragmentManager, "TAG_END_DATE")
            }
        }

    }
}

internal class EndDateChangeListener<S>(
    private val fragment: DepositSearchFragment
)  : MaterialPickerOnPositiveButtonClickListener<S> {
    override fun onPositiveButtonClick(o: S) {
        // The selection must be a Number or the cast throws.
        val selection = (o as Number).toLong()
        fragment.viewModel.setEndDate(selection)
    }
}

internal class StartDateChangeListener<S>(
    private val fragment: DepositSearchFragment
)  : MaterialPickerOnPositiveButtonClickListener<S> {
    override fun onPositiveButtonClick(o: S) {
        val selection = (o as Number).toLong()
        fragment.viewModel.setStartDate(selection)
    }
}
