package jp.co.qualatro.rgra.feature.top.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Sets [result] to the logical OR of [first] and [second] once both have a value. */
class OrCombiner<T>(
    private val first: LiveData<Boolean>,
    private val second: LiveData<Boolean>,
    private val result: MutableLiveData<Boolean>
) : Observer<T> {
    /**
     * The changed value itself is ignored; while either source is null nothing is set, and result
     * keeps its previous value.
     */
    override fun onChanged(value: T) {
        first.value?.let { valueA ->
            second.value?.let { valueB ->
                result.value = valueA.or(valueB)
            }
        }
    }
}
