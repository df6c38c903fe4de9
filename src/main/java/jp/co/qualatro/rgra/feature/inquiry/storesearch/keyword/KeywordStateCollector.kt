/*
 * Acts as a suspending callback for keyword search states, passing the error of any state that
 * implements ErrorSource to the ViewModel.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword

import app.branch.flow.SearchState
import app.statemachine.ErrorSource

/**
 * 店舗キーワード検索ステートマシンの状態収集処理
 *
 * @property model ViewModel
 */
class KeywordStateCollector(private val model: StoreSearchKeywordViewModel) : suspend (SearchState) -> Unit {

    /**
     * SearchStateの変更時の処理を行う
     *
     * @param value  状態
     */
    override suspend operator fun invoke(value: SearchState) {
        // Non-error states are ignored, and the state object is not kept.
        when (value) {
            is ErrorSource -> model.handleError(value.error)
            else -> {}
        }
    }

}
