/*
 * Declares three suspending calls: one takes no input, one maps a request to a response, and
 * send8501 returns nothing.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8501Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8502Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8503Res

interface Robm8500Api {

    suspend fun fetch8502(): ROBM8502Res

    suspend fun query8503(request: ROBM8503Req): ROBM8503Res

    suspend fun send8501(request: ROBM8501Req)
    
}
