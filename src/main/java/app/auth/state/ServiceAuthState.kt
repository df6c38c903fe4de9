/*
 * Models each stage of a service authentication screen as a sealed hierarchy in which every state
 * carries the same three values: optional security settings, a flag and a list of service types.
 * Initial, Idle and Unknown fix these values as null, false and an empty list, while the
 * data-class states pass them through their constructors. withDoneResonaAuth is the one update
 * path: a state that holds settings returns a copy with a new settings object, and every other
 * state returns itself. Failure states also implement ErrorSource by exposing their throwable as
 * error.
 */
package app.auth.state

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.InputAccountInfoFragmentInjector
import jp.co.qualatro.rgra.mpp.domain.ServiceType

/**
 * Subclasses re-declare these values as constructor properties, so data-class equality and copy
 * include them, and then pass the same values on to this base constructor.
 */
sealed class ServiceAuthState(
    open val securitySettings: InputAccountInfoFragmentInjector?,
    open val doneResonaAuth: Boolean,
    open val availableServices: List<ServiceType>,
) {

    /**
     * 初期状態
     */
    object Initial : ServiceAuthState(null, false, emptyList())

    /**
     * アイドル状態（待機状態）
     */
    object Idle : ServiceAuthState(null, false, emptyList())

    /**
     * リロード
     */
    data class Reloading(
        override val securitySettings: InputAccountInfoFragmentInjector?,
        override val doneResonaAuth: Boolean,
        override val availableServices: List<ServiceType>,
    ) : ServiceAuthState(securitySettings, doneResonaAuth, availableServices) {
        override fun withDoneResonaAuth(newDoneResonaAuth: Boolean): ServiceAuthState {
            // With null settings there is nothing to update, so the same instance comes back. Only
            // the settings object is replaced; the state's own doneResonaAuth field keeps its old
            // value.
            securitySettings ?: return this
            return copy(securitySettings = securitySettings.copy(newDoneResonaAuth))
        }
    }

    /**
     * リフレッシュ
     */
    data class Refreshing(
        override val securitySettings: InputAccountInfoFragmentInjector?,
        override val doneResonaAuth: Boolean,
        override val availableServices: List<ServiceType>,
    ) : ServiceAuthState(securitySettings, doneResonaAuth, availableServices) {
        override fun withDoneResonaAuth(newDoneResonaAuth: Boolean): ServiceAuthState {
            // Same null check as in Reloading: a Refreshing state without settings is returned
            // unchanged.
            securitySettings ?: return this
            return copy(securitySettings = securitySettings.copy(newDoneResonaAuth))
        }
    }

    /**
     * Here the settings are non-null, so the update needs no null check, unlike in Reloading and
     * Refreshing.
     */
    data class Success(
        override val securitySettings: InputAccountInfoFragmentInjector,
        override val doneResonaAuth: Boolean,
        override val availableServices: List<ServiceType>,
    ) : ServiceAuthState(securitySettings, doneResonaAuth, availableServices) {
        override fun withDoneResonaAuth(newDoneResonaAuth: Boolean): ServiceAuthState {
            return copy(securitySettings = securitySettings.copy(newDoneResonaAuth))
        }
    }

    /**
     * トグルしてる状態
     */
    data class Toggling(
        override val securitySettings: InputAccountInfoFragmentInjector,
        override val doneResonaAuth: Boolean,
        override val availableServices: List<ServiceType>,
    ) : ServiceAuthState(securitySettings, doneResonaAuth, availableServices) {
        override fun withDoneResonaAuth(newDoneResonaAuth: Boolean): ServiceAuthState {
            return copy(securitySettings = securitySettings.copy(newDoneResonaAuth))
        }
    }

    /**
     * セキュリティ設定が壊れいている
     */
    data class Incomplete(
        override val doneResonaAuth: Boolean,
        override val availableServices: List<ServiceType>,
    ) : ServiceAuthState(null, doneResonaAuth, availableServices)

    /**
     * エラー
     */
    sealed class Failed(
        securitySettings: InputAccountInfoFragmentInjector?,
        doneResonaAuth: Boolean,
        availableServices: List<ServiceType>,
    ) : ServiceAuthState(securitySettings, doneResonaAuth, availableServices), ErrorSource {
        /**
         * セキュリティ設定が存在しない場合
         */
        data class NotExistSecSettings(
            val throwable: Throwable,
            override val doneResonaAuth: Boolean,
            override val availableServices: List<ServiceType>,
        ) : Failed(
            securitySettings = null,
            doneResonaAuth = doneResonaAuth,
            availableServices = availableServices,
        ) {
            /**
             * Exposes the throwable through ErrorSource. The settings are fixed to null and there
             * is no override, so withDoneResonaAuth falls back to the base version and returns
             * this.
             */
            override val error = throwable
        }

        /**
         * A failure that still holds settings, so it overrides withDoneResonaAuth as Success and
         * Toggling do, and the copy keeps the same throwable.
         */
        data class ExitSecSettings(
            val throwable: Throwable,
            override val securitySettings: InputAccountInfoFragmentInjector,
            override val doneResonaAuth: Boolean,
            override val availableServices: List<ServiceType>,
        ) : Failed(
            securitySettings = securitySettings,
            doneResonaAuth = doneResonaAuth,
            availableServices = availableServices,
        ) {
            override val error = throwable

            override fun withDoneResonaAuth(newDoneResonaAuth: Boolean): ServiceAuthState {
                return copy(securitySettings = securitySettings.copy(newDoneResonaAuth))
            }
        }
    }

    /**
     * Carries only the throwable. The three shared values are fixed exactly as for Initial and
     * Idle.
     */
    data class Unknown(val throwable: Throwable) : ServiceAuthState(
        securitySettings = null,
        doneResonaAuth = false,
        availableServices = emptyList()
    ), ErrorSource {
        override val error = throwable
    }

    /**
     * セキュリティ設定の先頭の値を差し替えた状態を返す（設定を持たない状態は自身を返す）
     */
    open fun withDoneResonaAuth(newDoneResonaAuth: Boolean): ServiceAuthState {
        // Identity result used by Initial, Idle, Incomplete, NotExistSecSettings and Unknown, none
        // of which override this method.
        return this
    }
}
