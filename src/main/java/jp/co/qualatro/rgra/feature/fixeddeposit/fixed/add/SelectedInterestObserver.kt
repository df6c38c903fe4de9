/*
 * Keeps the selected interest rate in step with the rate list and index, recomputing on any
 * observed change regardless of the emitted value.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.qualatro.rgra.mpp.domain.InterestRate

class SelectedInterestObserver<T : Any>(
    private val interestRates: LiveData<List<InterestRate>>,
    private val interestIndex: LiveData<Int>,
    private val selectedInterestSource: MediatorLiveData<InterestRate>
) : Observer<T?> {

    override fun onChanged(it: T?) {
        val list = interestRates.value
        val position = interestIndex.value
        if (list != null && position != null) {
            // A null list or index leaves the selection unchanged; an index outside the list
            // throws.
            selectedInterestSource.value = list[position]
        }
    }
}
