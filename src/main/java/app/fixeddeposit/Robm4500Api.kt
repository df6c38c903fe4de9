/*
 * Declares suspending operations where only fetch4504 returns a response, while the other four
 * complete with Unit and two of those take request models.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4502Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4504Res

interface Robm4500Api {

    suspend fun submit4503(request: ROBM4503Req)

    suspend fun process4505()

    suspend fun process4501()

    suspend fun fetch4504(): ROBM4504Res

    suspend fun submit4502(request: ROBM4502Req)
    
}
