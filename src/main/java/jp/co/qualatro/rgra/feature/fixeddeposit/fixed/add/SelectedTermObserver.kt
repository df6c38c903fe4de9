/*
 * Keeps the selected deposit term in step with the term list and spinner position, recomputing on
 * any observed change regardless of the emitted value.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount

class SelectedTermObserver<T : Any>(
    private val depositTerms: LiveData<List<FixedDepositAccount>>,
    private val spinnerPosition: LiveData<Int>,
    private val selectedTermSource: MediatorLiveData<FixedDepositAccount>
) : Observer<T?> {

    override fun onChanged(it: T?) {
        val list = depositTerms.value
        val position = spinnerPosition.value
        if (list != null && position != null) {
            // A null list or position leaves the selection unchanged; a position outside the list
            // throws.
            selectedTermSource.value = list[position]
        }
    }
}
