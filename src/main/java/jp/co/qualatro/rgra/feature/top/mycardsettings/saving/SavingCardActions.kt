/*
 * Callbacks bound into the saving card rows: completion, account choice and footer click.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import jp.co.qualatro.rgra.mpp.domain.Account

interface SavingCardActions {
    fun onComplete()
    fun onAccountSelected(account: Account)
    fun onClickFooter()
}
