/*
 * Models the states of fetching one account's balance and its fixed deposit list. Empty means no
 * account is chosen, and each AccountState carries an account number. Loaded variants also keep
 * the balance, the specs fetched so far and a next deposit number. Pageable, PageLoading and
 * PageError require a non-null next number, Unpageable always reports null, and the refresh and
 * reload variants accept either. The four failure classes implement RequestError, so each keeps
 * the failed FixedDepositStatementReq and exposes its throwable as error.
 */
package app.fixeddeposit3

import app.request.FixedDepositStatementReq
import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec

/**
 * 口座の残高/定期預金一覧の取得状態。
 */
sealed class BalanceState {

    /**
     * 口座未指定の状態。
     */
    object Empty : BalanceState()

    /**
     * Only the Loaded subclasses hold a balance and spec list. Loading and Error carry nothing but
     * accountNo, so a switch to either of them drops any list shown before.
     */
    sealed class AccountState : BalanceState() {

        /** 対象の口座番号。 */
        abstract val accountNo: String

        /** 残高/明細取得中。 */
        data class Loading(override val accountNo: String) : AccountState()

        /** 残高/明細取得済み。 */
        sealed class Loaded : AccountState() {

            /** 口座の残高。 */
            abstract val balance: FixedDepositBalance.Balance

            /** 取得済みの定期預金一覧。 */
            abstract val fixedDepositSpecs: List<FixedDepositSpec>

            /** 次に取得する預入番号。null=次の取得なし。 */
            abstract val nextDepositNo: String?

            /**
             * リロードが必要な状態。
             */
            data class NeedReload(
                override val accountNo: String,
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?
            ) : Loaded()

            /** 定期預金一覧取得成功。ページ対応。 */
            data class Pageable(
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String,
                override val accountNo: String
            ) : Loaded()

            /** 次ページ取得中。 */
            data class PageLoading(
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String,
                override val accountNo: String
            ) : Loaded()

            /** 次ページ取得失敗。 */
            data class PageError(
                val throwable: Throwable,
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String,
                override val accountNo: String,
                override val request: FixedDepositStatementReq
            ) : Loaded(), RequestError<FixedDepositStatementReq> {

                // Error is a getter over throwable, not a second stored field. Data class equality
                // and copy therefore depend only on throwable.
                override val error: Throwable
                    get() = throwable
            }

            /** 再取得中。 */
            data class RefreshLoading(
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?,
                override val accountNo: String
            ) : Loaded()

            /** 再取得失敗。 */
            data class RefreshError(
                val throwable: Throwable,
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?,
                override val accountNo: String,
                override val request: FixedDepositStatementReq
            ) : Loaded(), RequestError<FixedDepositStatementReq> {

                /**
                 * Unlike PageError, nextDepositNo is nullable here. A failed refresh can therefore
                 * keep a list that had no further page to fetch.
                 */
                override val error: Throwable
                    get() = throwable
            }

            /** 定期預金一覧取得成功。ページ非対応。 */
            data class Unpageable(
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val accountNo: String
            ) : Loaded() {

                /**
                 * nextDepositNo is not a constructor parameter here. It is left out of equals,
                 * copy and componentN, and every Unpageable reports null, which marks that there
                 * is no next fetch.
                 */
                override val nextDepositNo: String?
                    get() = null
            }

            /** リロード中。 */
            data class Reloading(
                override val accountNo: String,
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?
            ) : Loaded()

            /**
             * リロード失敗。
             */
            data class ReloadError(
                val throwable: Throwable,
                override val request: FixedDepositStatementReq,
                override val accountNo: String,
                override val balance: FixedDepositBalance.Balance,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?
            ) : Loaded(), RequestError<FixedDepositStatementReq> {

                /**
                 * The constructor takes request before accountNo, an order that differs from the
                 * other error classes. Positional calls must follow this order because both the
                 * request and the list fields are required.
                 */
                override val error: Throwable
                    get() = throwable
            }
        }

        /** ロード失敗。 */
        data class Error(
            val throwable: Throwable,
            override val request: FixedDepositStatementReq,
            override val accountNo: String
        ) : AccountState(), RequestError<FixedDepositStatementReq> {

            /**
             * This is a plain AccountState rather than a Loaded, so no balance or spec list
             * survives the failure. Only the request and accountNo remain for a retry.
             */
            override val error: Throwable
                get() = throwable
        }
    }
}
