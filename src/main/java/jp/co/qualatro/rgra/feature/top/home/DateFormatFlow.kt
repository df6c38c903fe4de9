/*
 * Turns a flow of card states into a flow of greeting strings: collect wraps each downstream
 * collector in one that reads the clock and asks the view model for the text.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime

/** Maps each card state to a greeting built from the current time and the state's user name. */
internal class DateFormatFlow(
    private val source: Flow<CardState>,
    private val model: HomeViewModel
) : Flow<AppString> {
    override suspend fun collect(collector: FlowCollector<AppString>) = source.collect(DateFormatCollector(collector, model))

    class DateFormatCollector(
        private val downstream: FlowCollector<AppString>,
        private val model: HomeViewModel
    ) : FlowCollector<CardState> {
        override suspend fun emit(value: CardState) {
            // The time is read on each emission, not once per collection, so every state gets a
            // greeting for the current moment.
            val time = LocalDateTime.now()
            val greeting = model.greetingOf(time, value.userName)
            downstream.emit(greeting)
        }
    }
}
