/*
 * Function object that shows a confirmation dialog for the re-enter email fragment when invoked.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.dialog2.showConfirmDialog

class ReturnFromReenterLambda(private val fragment: ReenterEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        showConfirmDialog(fragment)
    }
}
