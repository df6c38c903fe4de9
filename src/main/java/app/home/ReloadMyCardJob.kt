package app.home

import app.card.MyCardState
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel

/**
 * Suspends until the view model has reloaded its card list.
 */
suspend fun reloadMyCardJob(model: HomeViewModel) {
    model.reloadMyCards()
}
