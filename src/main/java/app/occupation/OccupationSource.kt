/*
 * Gives access to a list of error messages and a mutable, observable error count.
 */
package app.occupation

import androidx.lifecycle.MutableLiveData
import jp.co.qualatro.rgra.common.AppString

interface OccupationSource {
    fun getErrorMessages(): List<AppString>
    val errorCount: MutableLiveData<Int>
}
