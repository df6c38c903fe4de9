/*
 * Models the states of a card screen's state machine as a sealed hierarchy, which lets a when over
 * them be exhaustive. States under ResultState also carry myCardAndSMInfo, so loaded data stays
 * available while refreshing, while updating or after a failure. Error states expose the Throwable
 * through ErrorSource, and the recommend-update and delete failures also keep their request
 * through RequestError.
 */
package app.card

import app.request.DeleteMyCardReq
import app.request.UpdMyCardRecommendReq
import app.statemachine.ErrorSource
import app.statemachine.RequestError

sealed class CardState {
  /**
   * Nullable and present on every state, so any transition can copy it into the next state,
   * whichever state it leaves.
   */
  abstract val userName: String?

  data class IdleState(
    override val userName: String?
  ) : CardState()

  data class LoadingState(
    override val userName: String?
  ) : CardState()

  /**
   * Failure with no loaded data to keep; failures after loading use the ResultState error variants
   * instead.
   */
  data class ErrorState(
    override val error: Throwable,
    override val userName: String?,
  ) : CardState(), ErrorSource

  data class RefreshErrorLoadingState(
    override val userName: String?,
  ): CardState()

  sealed class ResultState : CardState() {
    abstract val myCardAndSMInfo: MyCardAndStateMachineInfo

    data class SuccessState(
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState()

    data class RefreshLoadingState(
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState()

    data class UpdateLoadingState(
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState()

    data class RefreshErrorState(
      override val error: Throwable,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), ErrorSource

    data class ReloadErrorState(
      override val error: Throwable,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), ErrorSource

    /**
     * Keeps the UpdMyCardRecommendReq that failed, alongside the card data shown before the
     * failure.
     */
    data class UpdateRecommendErrorState(
      override val error: Throwable,
      override val request: UpdMyCardRecommendReq,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), RequestError<UpdMyCardRecommendReq>

    data class DeleteErrorState(
      override val error: Throwable,
      override val request: DeleteMyCardReq,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), RequestError<DeleteMyCardReq>

    data class DeleteAlertErrorState(
      override val error: Throwable,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), ErrorSource

  }

}
