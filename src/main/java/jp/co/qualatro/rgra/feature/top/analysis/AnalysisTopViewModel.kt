package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import app.chart.LineEntry
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.authflow.LoginState
import strings.stringId

class AnalysisTopViewModel {

    /**
     * Maps each report one-to-one to its value text, without filtering, so null values reach the
     * collector.
     */
    class ValueStringFlow(private val upstream: Flow<WithdrawalReport>): Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(ValueStringCollector(collector))
        }
    }

    class ValueStringCollector(private val downstream: FlowCollector<String?>): FlowCollector<WithdrawalReport> {
        override suspend fun emit(value: WithdrawalReport) {
            downstream.emit(value.valueText)
        }
    }

    class NameStringFlow(private val upstream: Flow<WithdrawalReport>): Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(NameStringCollector(collector))
        }
    }

    class NameStringCollector(private val downstream: FlowCollector<String?>): FlowCollector<WithdrawalReport> {
        override suspend fun emit(value: WithdrawalReport) {
            downstream.emit(value.nameText)
        }
    }

    class MessageFlow(private val upstream: Flow<String?>) : Flow<AppString.StringId> {
        override suspend fun collect(collector: FlowCollector<AppString.StringId>) {
            upstream.collect(MessageCollector(collector))
        }
    }

    class MessageCollector(private val downstream: FlowCollector<AppString.StringId>) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // Null and empty text both map to the no-usage label.
            downstream.emit(if (value.isNullOrEmpty()) R.string.l_analysis_label_no_usage.stringId else R.string.l_analysis_label_usage.stringId)
        }
    }

    class IconFlow(private val upstream: Flow<String?>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            upstream.collect(IconCollector(collector))
        }
    }

    class IconCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // Unlike MessageCollector, an empty string still gets the icon. Only null yields no
            // icon.
            downstream.emit(if (value != null) R.drawable.bg_mask_opaque else null)
        }
    }

    /** 正規表現で抽出した部分を円表記に整形する */
    class FormatYenLambda: (MatchResult) -> String {
        override fun invoke(result: MatchResult): String {
            // Formats only the numeric part found inside the matched text. requireNotNull throws
            // IllegalArgumentException when the match holds no number.
            return Formatter.Yen.format(requireNotNull(numberContentRegex.find(result.value)).value)
        }
    }

    class NotLoadingLambda: (AnalysisTopState) -> Boolean {
        override fun invoke(state: AnalysisTopState): Boolean {
            // True for every state except Loading, including errors.
            return state !is AnalysisTopState.WithReport.Loading
        }
    }

    class UpdateAnalysisLambda: (LoginState.Data) -> Boolean {
        override fun invoke(it: LoginState.Data): Boolean {
            return it.updateAnalysis
        }
    }

    class ValueComparator<T>: Comparator<LineEntry> {
        override fun compare(o: LineEntry, o1: LineEntry): Int {
            // Orders ascending by x alone. Entries with equal x compare as 0, so a stable sort
            // keeps their input order.
            return compareValues(o.x, o1.x)
        }
    }

    class ActionFilterFlow(private val upstream: Flow<AnalysisTopState?>) : Flow<AnalysisTopState?> {
        override suspend fun collect(collector: FlowCollector<AnalysisTopState?>) {
            upstream.collect(ActionFilterCollector(collector))
        }
    }

    class ActionFilterCollector(private val downstream: FlowCollector<AnalysisTopState?>) : FlowCollector<AnalysisTopState?> {
        override suspend fun emit(value: AnalysisTopState?) {
            // Only Error states pass. Null and every other state are dropped without emitting.
            if (value is AnalysisTopState.Error) {
                downstream.emit(value)
            }
        }
    }

    class EventFilterFlow(private val upstream: Flow<AnalysisTopState?>) : Flow<AnalysisTopState?> {
        override suspend fun collect(collector: FlowCollector<AnalysisTopState?>) {
            upstream.collect(EventFilterCollector(collector))
        }
    }

    class EventFilterCollector(private val downstream: FlowCollector<AnalysisTopState?>) : FlowCollector<AnalysisTopState?> {
        override suspend fun emit(value: AnalysisTopState?) {
            // Only Success states pass. Null, Loading and errors are dropped.
            if (value is AnalysisTopState.WithReport.Success) {
                downstream.emit(value)
            }
        }
    }

    /** 無視できないエラーの場合に true を流す */
    class ActiveStateCollector(private val downstream: FlowCollector<Boolean?>, private val model: AnalysisTopViewModel) : FlowCollector<AnalysisTopState> {
        override suspend fun emit(value: AnalysisTopState) {
            // Emits exactly one value per upstream state. Non-error states and ignorable errors
            // both give false.
            downstream.emit(value is AnalysisTopState.Error && !model.isIgnorableError(value.throwable))
        }
    }
}
