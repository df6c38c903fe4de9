/*
 * Declares four suspending calls: the two submit methods map a request model to its matching
 * response, while both fetch methods need no input and only return one.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9003Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9003Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9004Res

interface Robm9000Api {

    suspend fun submit9002(request: ROBM9002Req): ROBM9002Res

    suspend fun fetch9004(): ROBM9004Res

    suspend fun submit9003(request: ROBM9003Req): ROBM9003Res

    suspend fun fetch9001(): ROBM9001Res
    
}
