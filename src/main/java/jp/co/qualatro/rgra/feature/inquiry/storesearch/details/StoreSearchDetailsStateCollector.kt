/*
 * Acts as a suspending callback for branch details states, passing the error of any state that
 * implements ErrorSource to the ViewModel and ignoring all other states.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import app.branchdetails.BranchDetailsState
import app.statemachine.ErrorSource

/**
 * 店舗詳細ステートマシンの状態収集処理
 *
 * @property model ViewModel
 */
class StoreSearchDetailsStateCollector(private val model: StoreSearchDetailsViewModel) : suspend (BranchDetailsState) -> Unit {

    /**
     * BranchDetailsStateの変更時の処理を行う
     *
     * @param value  状態
     */
    override suspend operator fun invoke(value: BranchDetailsState) {
        // The state object is not kept, and non-error states have no effect here.
        when (value) {
            is ErrorSource -> model.handleError(value.error)
            else -> {}
        }
    }

}
