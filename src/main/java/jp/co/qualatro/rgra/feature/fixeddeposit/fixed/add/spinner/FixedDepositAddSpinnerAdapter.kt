package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.spinner

import android.content.Context
import android.widget.ArrayAdapter
import app.deposit.spinner.AccountListProvider

/**
 * The add screen's account spinner: one row per fixed-deposit account of [provider], by account
 * number, in the provider's order (the spinner position is what selectAccount receives).
 */
class FixedDepositAddSpinnerAdapter(
    context: Context,
    resource: Int,
    private val provider: AccountListProvider
) : ArrayAdapter<String>(context, resource) {

    fun populate() {
        clear()
        addAll(provider.accounts.value.orEmpty().map { it.accountNo })
    }
}
