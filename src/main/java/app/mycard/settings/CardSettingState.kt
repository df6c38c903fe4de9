/*
 * States of the card-setting flow; Success carries the returned card info, and Error exposes its
 * throwable through ErrorSource's error property.
 */
package app.mycard.settings

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class CardSettingState {
    object Initial : CardSettingState()

    object Updating : CardSettingState()

    data class Success(val newMyCardInfo: MyCardInfo) : CardSettingState()

    data class Error(private val throwable: Throwable) : CardSettingState(), ErrorSource {
        override val error: Throwable
            get() = throwable
    }
}
