/*
 * Models the push settings load lifecycle as a closed hierarchy: two data-free objects, a
 * SettingsLoadState family that always carries a settings list, and error states that expose their
 * throwable through ErrorSource.
 */
package app.pushsetting

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.PushSetting

sealed class PushSettingLoadState {

    object Initializing : PushSettingLoadState()
    object Idle : PushSettingLoadState()

    sealed class SettingsLoadState : PushSettingLoadState() {
        abstract val pushSettings: List<PushSetting>

        data class Loading(
                override val pushSettings: List<PushSetting>
        ) : SettingsLoadState()

        data class Success(
                override val pushSettings: List<PushSetting>
        ) : SettingsLoadState()

        /**
         * Keeps the settings list next to the error, so the list survives the failure.
         */
        data class ErrorWithSettings(
                private val throwable: Throwable,
                override val pushSettings: List<PushSetting>
        ) : SettingsLoadState(), ErrorSource {

            // Exposes the private constructor value; as a data class property it still counts in
            // equals and hashCode.
            override val error: Throwable
                get() = throwable
        }
    }

    data class ErrorState(
            private val throwable: Throwable
    ) : PushSettingLoadState(), ErrorSource {

        override val error: Throwable
            get() = throwable
    }

    data class Unknown(
            private val throwable: Throwable
    ) : PushSettingLoadState(), ErrorSource {

        override val error: Throwable
            get() = throwable
    }
}
