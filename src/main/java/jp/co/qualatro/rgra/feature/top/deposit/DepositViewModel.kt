package jp.co.qualatro.rgra.feature.top.deposit

import androidx.recyclerview.widget.j_2
import app.dialog.Event
import app.dialog.ViewUtils
import helpers.toErrorMessage
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.Flow
import app.deposit.store.HeaderState

class DepositViewModel {

    class DepositSourceCollector(
        private val source: Flow<j_2.e_2>,
        private val model: DepositViewModel
    ) : Flow<j_2.e_2> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<j_2.e_2>) {
            source.collect {
                // Values pass through unchanged and in order.
                collector.emit(it)
            }
        }
    }

    // Button label: "apply" while nothing is registered yet, "update" otherwise
    class DepositLabelFlow(private val source: Flow<String?>) : Flow<AppString.StringId> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppString.StringId>) {
            source.collect {
                collector.emit(
                    if (it.isNullOrEmpty()) {
                        ViewUtils.stringId(R.string.label_apply)
                    } else {
                        ViewUtils.stringId(R.string.label_update)
                    }
                )
            }
        }
    }

    // Drawable resource id shown only when a value is present
    class DepositIconFlow(private val source: Flow<String?>) : Flow<Int?> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int?>) {
            source.collect {
                // An empty string still counts as present here, unlike the label flow, which
                // treats empty as absent.
                collector.emit(if (it != null) 2131230958 else null)
            }
        }
    }

    class DepositMessageFlow(private val source: Flow<HeaderState>) : Flow<AppString> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppString>) {
            source.collect {
                // Only ErrorState values may reach this flow; any other state fails the cast and
                // ends collection with an exception.
                val message = (it as HeaderState.ErrorState).error.toErrorMessage()
                collector.emit(message.text)
            }
        }
    }

    class DepositFlagFlow(private val source: Flow<HeaderState>) : Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect {
                // True both for the first load and for a reload over already shown info.
                collector.emit(it is HeaderState.LoadingState || it is HeaderState.InfoState.ReloadingState)
            }
        }
    }

    class DepositBooleanFlow(private val source: Flow<HeaderState>) : Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it.isBalanceVisible)
            }
        }
    }

    class DepositStringFlow(private val source: Flow<HeaderState>) : Flow<String> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
            source.collect {
                // Requires an InfoState; loading or error states fail the cast here.
                collector.emit((it as HeaderState.InfoState).info.text)
            }
        }
    }

    // Every incoming value triggers a one-shot event
    class DepositVisibilityFlow(private val source: Flow<Boolean>) : Flow<Event<Unit>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Event<Unit>>) {
            source.collect {
                // The Boolean is ignored: false fires too, and a new Event per value lets repeated
                // equal values each fire.
                collector.emit(Event(Unit))
            }
        }
    }
}
