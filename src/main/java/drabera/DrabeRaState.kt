/*
 * Defines the states of the investment-summary state machine. Every Loaded subtype exposes
 * investInfo, so the last fetched data survives refreshes and refresh failures. Each failure state
 * implements ErrorSource by returning its throwable as error.
 */
package drabera

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.InvestInfo

sealed class DrabeRaState {
    /**
     * 初期状態
     */
    object Initial : DrabeRaState()

    /**
     * 読込中状態
     */
    object Loading : DrabeRaState()

    /**
     * 読込完了状態
     */
    sealed class Loaded : DrabeRaState() {

        /**
         * 投資信託サマリ情報
         */
        abstract val investInfo: InvestInfo

        /**
         * Success is the state reached when a load succeeds from Loading. RefreshRequest and
         * ReloadRequest transitions start from here.
         */
        data class Success(override val investInfo: InvestInfo) : Loaded()

        /**
         * 投資信託サマリ情報
         * - 更新中
         *
         * TODO いまの所では、このクラスは構造的に Reloading と等価です。
         */
        data class RefreshLoading(override val investInfo: InvestInfo) : Loaded()

        /**
         * 投資信託サマリ情報
         * - 更新中
         */
        data class Reloading(override val investInfo: InvestInfo) : Loaded()

        /**
         * 更新失敗状態
         *
         * @property throwable エラー
         */
        data class RefreshError(val throwable: Throwable, override val investInfo: InvestInfo) : Loaded(), ErrorSource {
            /**
             * Returns the same throwable passed to the constructor. No wrapping takes place.
             */
            override val error: Throwable
                get() = throwable
        }

        /**
         * 再取得失敗状態
         *
         * @property throwable エラー
         */
        data class ReloadError(val throwable: Throwable, override val investInfo: InvestInfo) : Loaded(), ErrorSource {
            override val error: Throwable
                get() = throwable
        }
    }

    /**
     * エラー状態
     *
     * @property throwable エラー
     */
    data class Error(val throwable: Throwable) : DrabeRaState(), ErrorSource {
        /**
         * Error holds no InvestInfo, because it is entered from Loading, before any data exists.
         */
        override val error: Throwable
            get() = throwable
    }
}
