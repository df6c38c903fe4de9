/*
 * Handles three actions that each submit a SyraDorReq. SyraDor builds a fresh request from the
 * form fields, RetryWithIbContract reuses the pending state's request with a mail address added,
 * and StartFirstStep resends the request stored in the error state. The request runs through the
 * EffectRunner, then userName (when present) is passed to updatePassword, and the stored process
 * moves to Security. Failures become either NeedIbContract or FailSyraDor, both carrying the
 * request, and cancellation is rethrown.
 */
package firststep2

import app.api.errors.BaseThrowable
import app.api.errors.DoubleLoginException
import app.api.errors.NotContractIbException
import app.syrador.SyraDorReq
import app.syrador.IdentificationInfo
import app.mail.contract.MailAddressService
import app.misc.sideeffect.EffectRunner
import app.statemachine.RequestError
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import app.api.errors.toBaseThrowable
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlin.coroutines.cancellation.CancellationException

data class SyraDorSideEffect(
    private val authRepository: EffectRunner,
    private val firstStepRepository: FirstStepProcessor,
    private val configurationRepository: MailAddressService
) : TransitionHandler<FlowState, FirstStepAction> {

  /**
   * Builds a SyraDorReq from the action, runs auth, then advances the stored step to
   * Security. It dispatches Finish on success, or a failure action carrying the request so it can
   * be resent.
   */
  override suspend fun handleTransition(stateStore: StateStore<FlowState, FirstStepAction>, transition: StateMachine.Transition.Valid<out FlowState, out FirstStepAction>) {
    val state = transition.fromState
    val action = transition.action

    val req: SyraDorReq = when (action) {
        is FirstStepAction.SyraDor -> {
            with(action) {
                SyraDorReq(
                        branchNo = branchNo,
                        accountNo = accountNo,
                        pinCode = pinCode,
                        identificationInfo = IdentificationInfo(
                                customerNameKana = customerNameKana,
                                birthday = birthday),
                        userName
                )
            }
        }
        is FirstStepAction.RetryWithIbContract -> {
            // RetryWithIbContract is expected only from PendingState, and the cast throws
            // otherwise. The retried request keeps every field of the original and swaps in only
            // the new mailAddress.
            val pendingState = state as FlowState.RequestState.PendingState;
            pendingState.originalRequest.copy(mailAddress = action.mailAddress)
        }
        is FirstStepAction.StartFirstStep -> {
            // Overwrite the existing login when the failed attempt was a double login
            val failedState = state as RequestError<*>;
            (failedState.request as SyraDorReq).copy(isOverwrite = failedState.error is DoubleLoginException)
        }
        else -> {
            // Any other action leaves the store untouched: nothing runs and nothing is dispatched.
            return;
        }
    }

    // The try yields null when every step succeeds and yields the caught throwable otherwise, so
    // one error value drives the dispatch below.
    val error = try {
        authRepository.execute(req)
        // A null userName skips the password update entirely.
        req.userName?.let {
            configurationRepository.updatePassword(it)
        }

        firstStepRepository.updateProcess(FirstStepProcess.Security);
        null
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        throwable
    }

  error?.let {
      it.printStackTrace();
      val throwable = (it as? BaseThrowable
              ?: it.toBaseThrowable())

      // A retry that fails again with NotContractIbException goes to FailSyraDor instead of
      // NeedIbContract, so the flow does not keep asking for the contract.
      val isRetrying = action is FirstStepAction.RetryWithIbContract;
        // For example, a first SyraDor attempt that fails with NotContractIbException yields
        // NeedIbContract carrying req. The same exception on a RetryWithIbContract attempt yields
        // FailSyraDor, and every other error also yields FailSyraDor.
        val errorAction = if(throwable is NotContractIbException && !isRetrying) {
          val ibContractException = throwable as NotContractIbException

          FirstStepAction.NeedIbContract(
                          ibContractException,
                          originalRequest = req,
                          )
      } else {
              FirstStepAction.FailSyraDor(
                      throwable,
                      request = req)
      };

        stateStore.dispatch(errorAction)
    }?: run {
        // Reached with no captured error, so Finish follows a completed auth call and process
        // update.
        stateStore.dispatch(FirstStepAction.Finish)
    }
  }

  override fun toString(): String =
      "SyraDor(authRepository=$authRepository, firstStepRepository=$firstStepRepository, configurationRepository=$configurationRepository)"
}
