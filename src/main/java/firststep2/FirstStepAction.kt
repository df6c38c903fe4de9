/*
 * Defines every action the first-step state machine accepts. They range from bare signals with no
 * payload to data classes that carry request inputs, saved values, or the failure that stopped a
 * step.
 */
package firststep2

import account.AccountNumber
import app.api.errors.NotContractIbException
import app.branch.BranchNumber
import app.customer.CustomerNameKana
import app.syrador.SyraDorReq
import app.mail.MailAddress
import pincode.PinCode
import app.push.PushToken
import birthday.Birthday

sealed class FirstStepAction {
	/**
	 * These singletons carry no fields, so a handler matching one of them can only react to its
	 * type.
	 */
	data object StartFirstStep : FirstStepAction()
	data object Retry : FirstStepAction()
	data object Reset : FirstStepAction()
	data object Resume : FirstStepAction()
	data object Finish : FirstStepAction()
	data object Complete : FirstStepAction()

	data class SyraDor(
		val branchNo: BranchNumber,
		val accountNo: AccountNumber,
		val userName: String?,
		val pinCode: PinCode,
		val customerNameKana: CustomerNameKana,
		val birthday: Birthday
	) : FirstStepAction()
	
	data class RetryWithIbContract(
		val mailAddress: MailAddress
	) : FirstStepAction()
	data class FailSyraDor(
		val throwable: Throwable,
		val request: SyraDorReq
	) : FirstStepAction()
	
	/**
	 * Pairs the typed NotContractIbException with the SyraDorReq that led to it, so the request is
	 * still at hand after the failure.
	 */
	data class NeedIbContract(
		val throwable: NotContractIbException,
		val originalRequest: SyraDorReq
	) : FirstStepAction()

	data class SavePasscode(val passcode: String) : FirstStepAction()
	data class FailSavePasscode(val throwable: Throwable) : FirstStepAction()

	data class SaveUseBiometrics(val useBiometrics: Boolean) : FirstStepAction()
	data class FailSaveUseBiometrics(val throwable: Throwable) : FirstStepAction()

	/**
	 * apnsToken defaults to null, so callers that have only pushToken can omit it.
	 */
	data class SavePushToken(
		val pushToken: String,
		val apnsToken: String? = null
	) : FirstStepAction()
	
	data class FailSavePushToken(
		val throwable: Throwable,
		val request: PushToken
	) : FirstStepAction()
}
