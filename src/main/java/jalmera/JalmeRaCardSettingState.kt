/*
 * States of one card-setting update: Initial before any request, Loading while the repository call
 * runs, then Success with the new card info or Error with the failure.
 */
package jalmera

import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import app.statemachine.ErrorSource

sealed class JalmeRaCardSettingState {
    object Initial : JalmeRaCardSettingState()

    object Loading : JalmeRaCardSettingState()

    data class Success(val newMyCardInfo: MyCardInfo) : JalmeRaCardSettingState()

    /**
     * ErrorSource exposes the failure through error.
     */
    data class Error(val throwable: Throwable) : JalmeRaCardSettingState(), ErrorSource {
        override val error: Throwable get() = throwable
    }
}
