/*
 * Wraps the retry button action so a coroutine can run it by calling the object like a function.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import app.branchdetails.BranchDetailsAction

/**
 * 再表示ボタンのクリック処理
 *
 * @property model ViewModel
 * @property tag 再表示リクエストに渡す値
 */
class RetryClickCoroutine(private val model: StoreSearchDetailsViewModel, private val tag: String) {

    /**
     * コルーチンで実行される処理。
     */
    suspend operator fun invoke() {
        // Reads the current state when invoked and dispatches Retry with the stored tag.
        model.state.value.dispatch(BranchDetailsAction.BranchDetailsRequest.Retry(tag))
    }

}
