/*
 * Recomputes the rate summary whenever any observed source changes, ignoring the emitted value and
 * reading the current interest and amount instead.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.qualatro.rgra.mpp.domain.InterestRate

class AmountRateObserver<T : Any>(
    private val selectedInterest: LiveData<InterestRate>,
    private val amountSource: LiveData<Long?>,
    private val summarySource: MediatorLiveData<String>
) : Observer<T?> {

    override fun onChanged(it: T?) {
        val rate = selectedInterest.value
        val amount = amountSource.value
        // Until both are set nothing is written, so the summary keeps its previous value; setting
        // value needs the main thread.
        if (rate != null && amount != null) {
            // Amounts of three million or more use the large-amount rate
            summarySource.value = if (amount >= 3_000_000) rate.largeAmountRate else rate.smallAmountRate
        }
    }
}
