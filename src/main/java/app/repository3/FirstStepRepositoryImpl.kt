package app.repository3

import app.prefs.DevicePreferences
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FirstStepRepositoryImpl(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val preferences: DevicePreferences,
) : FirstStepProcessor {

    /**
     * The step is stored as its order number in the first step process preference, and fromOrder
     * maps that order back to a step.
     */
    override val process: FirstStepProcess
        get() = FirstStepProcess.fromOrder(preferences.firstStepProcess)

    override suspend fun updateProcess(process: FirstStepProcess): Unit = withContext(backgroundDispatcher) {
        // Only the write is moved to backgroundDispatcher; the getter above reads on the caller's
        // thread.
        preferences.firstStepProcess = process.order
    }
}
