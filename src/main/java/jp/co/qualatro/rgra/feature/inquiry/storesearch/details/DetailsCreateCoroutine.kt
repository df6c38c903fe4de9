package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import app.branchdetails.BranchDetailsAction

/**
 * Fragment作成時のリクエスト処理。
 *
 * @property showRetry trueの場合、読み込みを行わない
 * @property model ViewModel
 * @property branchId 店舗ID
 */
class DetailsCreateCoroutine(showRetry: Boolean, private val model: StoreSearchDetailsViewModel, private val branchId: String) {

    /** trueの場合、読み込みを行わない */
    private val showRetry = showRetry

    /**
     * コルーチンで実行される処理。
     */
    suspend operator fun invoke() {

        // When showRetry is true this dispatches nothing, so no Load for branchId starts when the
        // fragment is created.
        if (!showRetry) {
            model.state.value.dispatch(BranchDetailsAction.BranchDetailsRequest.Load(branchId))
        }

    }

}
