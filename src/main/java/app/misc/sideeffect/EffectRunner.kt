/*
 * Declares a suspending contract for executing one SyraDorReq request.
 */
package app.misc.sideeffect

import app.syrador.SyraDorReq

interface EffectRunner {

    suspend fun execute(request: SyraDorReq)

}
