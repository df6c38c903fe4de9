/*
 * Builds a SearchBranch card from the id and enabled flag only; the parameter and operatedOn are
 * ignored.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import app.mycard.MyCard

internal object SearchBranchCreator: (String, Boolean, String?, Boolean) ->MyCard<*> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard<*> {
        return MyCard.SearchBranch(id, enabled)
    }
}
