package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.datepicker.t_2
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collection is cancelled whenever the owner drops below STARTED and restarts on return, so a
 * picker is only shown while visible.
 */
class EndDateFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Long?>,
    private val fragment: DepositSearchFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(EndDatePickerShower(fragment))
        }
    }

    private class EndDatePickerShower(
        private val fragment: DepositSearchFragment
    ) : FlowCollector<Long?> {
        override suspend fun emit(value: Long?) {
            // One timestamp serves as both the value passed to createDatePicker and the fallback
            // preselection, so the two cannot differ.
            val today = Calendar.getInstance().timeInMillis

            // Preselect the emitted date, or today when none is set
            val date = value ?: today

            fragment.createDatePicker(today).apply {
                f(R.string.deposit_search_date_picker_message)
                e(date)
            }.a().apply {
                A1(StartDateChangeListener(fragment))
                r1(fragment.y(), "TAG_END_DATE")
            }
        }

    }
}

private class EndDateChangeListener<S>(
    private val fragment: DepositSearchFragment
)  : t_2<S> {
    override fun a(o: S) {
        val selection = (o as Number).toLong()
        fragment.getViewModelOf().w2(selection)
    }
}

private class StartDateChangeListener<S>(
    private val fragment: DepositSearchFragment
)  : t_2<S> {
    override fun a(o: S) {
        // The selection is typed S, so it is read through Number; a non-numeric selection throws
        // ClassCastException.
        val selection = (o as Number).toLong()
        fragment.getViewModelOf().v2(selection)
    }
}
