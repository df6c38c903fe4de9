/*
 * Contract for the interest list: observable terms plus selection by row index.
 */
package app.fixeddeposit.term

import androidx.lifecycle.LiveData

interface InterestListViewModel {
    val terms: LiveData<*>
    fun selectTerm(index: Int)
}
