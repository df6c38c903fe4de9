package jp.co.qualatro.rgra.feature.top.home

import app.card.flow.MyCardEvent
import app.mycard.MyCard
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that restarts the flow for [card] with a reset event. */
internal class RetryBlock(
    private val model: HomeViewModel,
    private val card: MyCard<*>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; every run sends Reset for the same card, so repeated runs reset again.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.openPage(MyCardEvent.Reset, card)
    }
}
