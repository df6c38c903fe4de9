/*
 * Runs the retry by calling resolveError on the given HomeViewModel, nothing more.
 */
package app.home

import app.card.MyCardState
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel

suspend fun HomeRetryCoroutine(homeViewModel: HomeViewModel) {
    //再取得処理
    homeViewModel.resolveError()
}
