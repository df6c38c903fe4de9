/*
 * Exposes a nullable FirstStepProcess and a suspending call to update it.
 */
package firststep

import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

interface FirstStepProcessor {
    val process: FirstStepProcess?

    suspend fun updateProcess(firststep: FirstStepProcess)
}
