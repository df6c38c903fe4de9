/*
 * Splits the screen's states by whether info has arrived, so each LoadedState carries the last
 * MyPageInfo while a refresh, reload or notice load runs or fails. Failure, RefreshError and
 * ReloadError implement ErrorSource through their error property. The two loaded error states also
 * keep the info.
 */
package app.menu.state

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo

/**
 * States of the my-page screen: before the first info arrives (InitialState) and after it
 * (LoadedState, each holding the info shown).
 */
sealed class MyPageState {

    sealed class InitialState : MyPageState() {
        object Idle : InitialState()
        object Loading : InitialState()
        data class Failure(override val error: Throwable) : InitialState(), ErrorSource
    }

    sealed class LoadedState : MyPageState() {
        /**
         * Abstract here, so each loaded subclass must hold the info, and a move from one loaded
         * state to another can carry it over.
         */
        abstract val info: MyPageInfo

        data class Stable(override val info: MyPageInfo) : LoadedState()
        data class RefreshLoading(override val info: MyPageInfo) : LoadedState()
        data class Reloading(override val info: MyPageInfo) : LoadedState()
        data class NoticeLoading(override val info: MyPageInfo) : LoadedState()
        data class RefreshError(override val error: Throwable, override val info: MyPageInfo) : LoadedState(), ErrorSource
        data class ReloadError(override val error: Throwable, override val info: MyPageInfo) : LoadedState(), ErrorSource
    }
}
