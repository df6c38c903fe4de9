package app.card

import app.request.DeleteMyCardReq
import app.request.UpdMyCardRecommendReq
import app.statemachine.ErrorSource
import app.statemachine.RequestError

/**
 * Every state carries userName, so each transition can pass it on even before any card has loaded.
 */
sealed class CardState {
  abstract val userName: String?

  data class None(
    override val userName: String?
  ) : CardState()

  data class Loading(
    override val userName: String?
  ) : CardState()

  /**
   * Error carries no card info, unlike the ResultState members, so leaving it means loading from
   * scratch.
   */
  data class Error(
    override val throwable: Throwable,
    override val userName: String?,
  ) : CardState(), ErrorSource

  data class RefreshErrorLoading(
    override val userName: String?,
  ): CardState()

  /**
   * Members of ResultState all hold the loaded MyCardAndStateMachineInfo, so moving between them
   * keeps the card shown.
   */
  sealed class ResultState : CardState() {
    abstract val myCardAndSMInfo: MyCardAndStateMachineInfo

    data class Success(
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState()

    data class RefreshLoading(
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState()

    data class UpdLoading(
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState()

    data class RefreshError(
      override val throwable: Throwable,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), ErrorSource

    data class ReloadError(
      override val throwable: Throwable,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), ErrorSource

    /**
     * RequestError variants also keep the request together with the throwable.
     */
    data class UpdRecommendError(
      override val throwable: Throwable,
      override val request: UpdMyCardRecommendReq,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), RequestError

    data class DeleteError(
      override val throwable: Throwable,
      override val request: DeleteMyCardReq,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), RequestError

    data class DeleteAlertError(
      override val throwable: Throwable,
      override val userName: String?,
      override val myCardAndSMInfo: MyCardAndStateMachineInfo,
    ) : ResultState(), ErrorSource

  }

}
