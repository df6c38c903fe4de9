/*
 * Writes the telephone-authentication availability flag into the given MutableLiveData when
 * invoked.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.lifecycle.MutableLiveData

/**
 * 電話認証可否
 *
 */
class TelAuthAvailableSetter(
    private val liveData: MutableLiveData<Boolean>,
) {
    suspend operator fun invoke(value: Boolean) {
        // setValue must run on the main thread.
        liveData.setValue(value)
    }
}
