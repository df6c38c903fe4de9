/*
 * Defines a closed set of immutable states for a card's account data and its detail selection.
 * Every state carries myCardHash and previousMyCardId, so both values are available whatever the
 * current state is. The two error states implement ErrorSource and return their stored throwable
 * as error. Because the classes are sealed, a when over them can cover each case without an else
 * branch.
 */
package accountsettings

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.AccountInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class MyCardState {
  /**
   * Declared abstract, so every subclass, the nested detail states included, must take this value
   * in its constructor.
   */
  abstract val myCardHash: String
  abstract val previousMyCardId: String?

  data class NoneState(
    override val myCardHash: String,
    override val previousMyCardId: String?,
  ) : MyCardState()

  data class LoadingState(
    override val myCardHash: String,
    override val previousMyCardId: String?,
  ) : MyCardState()

  data class ErrorState(
    val throwable: Throwable,
    override val myCardHash: String,
    override val previousMyCardId: String?,
  ) : ErrorSource, MyCardState() {
    // Returns the constructor's throwable, so the error is fixed when the state is created.
    override val error: Throwable
      get() = throwable
  }

  /**
   * Groups SuccessState and the detail states so callers can match all of them under one type.
   */
  sealed class ResultState : MyCardState() {

    data class SuccessState(
      val accountInfo: AccountInfo,
      override val myCardHash: String,
      override val previousMyCardId: String?,
    ) : ResultState()

    sealed class DetailState : ResultState() {
      /**
       * These three fields may be null in every detail state, so readers must handle null.
       */
      abstract val branchNo: String?
      abstract val accountNo: String?
      abstract val myCardId: String?

      data class LoadingDetailState(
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
       * This is the only detail state whose goalAmount is nullable. Its goal and card fields
       * default to null, so it can be built without them.
       */
      data class SelectedState(
        override val myCardHash: String,
        override val previousMyCardId: String?,
        override val branchNo: String?,
        override val accountNo: String?,
        val goalAmount: Long? = null,
        val savingGoal: String? = null,
        override val myCardId: String? = null,
        val selectionId: String,
      ) : DetailState()

      data class SuccessDetailState(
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

      /**
       * Keeps all detail fields next to the throwable, so the failed values stay available.
       */
      data class ErrorDetailState(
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
        override val error: Throwable
          get() = throwable
      }
    }
  }
}
