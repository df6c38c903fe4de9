package accountsettings

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.AccountInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

/**
 * Every state carries myCardHash and previousMyCardId, so each transition has to copy both forward
 * or they are lost.
 */
internal sealed class MyCardState {
  abstract val myCardHash: String
  abstract val previousMyCardId: String?

  data class None(
    override val myCardHash: String,
    override val previousMyCardId: String?,
  ) : MyCardState()

  data class Loading(
    override val myCardHash: String,
    override val previousMyCardId: String?,
  ) : MyCardState()

  data class Error(
    val throwable: Throwable,
    override val myCardHash: String,
    override val previousMyCardId: String?,
  ) : ErrorSource, MyCardState() {
    // Hands the same throwable to ErrorSource instead of storing it twice.
    override val error: Throwable
      get() = throwable
  }

  sealed class ResultState : MyCardState() {

    data class Success(
      val accountInfo: AccountInfo,
      override val myCardHash: String,
      override val previousMyCardId: String?,
    ) : ResultState()

    /**
     * These are also ResultState, so a when over ResultState must cover Success and all four
     * detail states.
     */
    sealed class DetailState : ResultState() {
      abstract val branchNo: String?
      abstract val accountNo: String?
      abstract val myCardId: String?

      data class Loading(
        override val myCardHash: String,
        override val previousMyCardId: String?,
        override val branchNo: String?,
        override val accountNo: String?,
        val goalAmount: Long,
        val savingGoal: String?,
        override val myCardId: String?,
        val selectionId: String,
      ) : DetailState()

      /**
       * goalAmount is nullable only here, so a non-null amount must be in hand before moving on to
       * Loading, Success or Error.
       */
      data class Selected(
        override val myCardHash: String,
        override val previousMyCardId: String?,
        override val branchNo: String?,
        override val accountNo: String?,
        val goalAmount: Long?,
        val savingGoal: String?,
        override val myCardId: String?,
        val selectionId: String,
      ) : DetailState()

      data class Success(
        val newMyCardInfo: MyCardInfo,
        override val myCardHash: String,
        override val previousMyCardId: String?,
        override val branchNo: String?,
        override val accountNo: String?,
        val goalAmount: Long,
        val savingGoal: String?,
        override val myCardId: String?,
        val selectionId: String,
      ) : DetailState()

      data class Error(
        val throwable: Throwable,
        override val myCardHash: String,
        override val previousMyCardId: String?,
        override val branchNo: String?,
        override val accountNo: String?,
        val goalAmount: Long,
        val savingGoal: String?,
        override val myCardId: String?,
        val selectionId: String,
      ) : ErrorSource, DetailState() {
        /**
         * Same pass-through as the top-level Error.
         */
        override val error: Throwable
          get() = throwable
      }
    }
  }
}
