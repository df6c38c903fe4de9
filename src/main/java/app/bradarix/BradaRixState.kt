/*
 * States of the BradaRix machine. Error, Unknown and UpdError expose their throwable through
 * ErrorSource.
 */
package app.bradarix

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus

sealed class BradaRixState {

	object Idle : BradaRixState()

	object Stopped : BradaRixState()

	data class Error(
		override val error: Throwable
	) : BradaRixState(), ErrorSource

	data class Unknown(
		override val error: Throwable
	) : BradaRixState(), ErrorSource

	/**
	 * These variants keep the loaded status list, so it survives an update that is running or has
	 * failed.
	 */
	sealed class WithStatuses : BradaRixState() {

		abstract val statusList: List<BradaRixStatus>

		data class Success(
			override val statusList: List<BradaRixStatus>
		) : WithStatuses()

		data class UpdError(
			override val error: Throwable,
			override val statusList: List<BradaRixStatus>
		) : WithStatuses(), ErrorSource

		data class UpdLoading(
			override val statusList: List<BradaRixStatus>
		) : WithStatuses()
	}
}
