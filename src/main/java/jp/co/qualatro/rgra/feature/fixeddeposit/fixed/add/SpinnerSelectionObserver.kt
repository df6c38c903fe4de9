/*
 * Moves the add fragment's spinner to each observed value; a value that is not a Number throws
 * ClassCastException.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.lifecycle.Observer

class SpinnerSelectionObserver<T>(
    private val fragment: FixedDepositAddFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.binding.spinner.setSelection((value as Number).toInt())
    }
}
