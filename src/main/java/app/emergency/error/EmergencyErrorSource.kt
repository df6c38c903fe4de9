package app.emergency.error

import jp.co.qualatro.rgra.mpp.domain.repository.emergencyerror.model.EmergencyError

/**
 * Provides the current emergency error and allows it to be acknowledged.
 */
interface EmergencyErrorSource {

    /**
     * Returns the current [EmergencyError].
     */
    fun getError(): EmergencyError?

    /**
     * Marks the current error as handled.
     */
    fun acknowledge()
}
