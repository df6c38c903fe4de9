/*
 * Callback that receives the account card a user picks in the list.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import app.limit.AccountInfo

interface RemittanceCardListener {
    fun onCardSelected(card: AccountInfo)
}
