/*
 * Declares seven suspending operations built on request and response models from the shared models
 * package, and implementations decide how each call is carried out. Callers must invoke them from
 * a coroutine or another suspend function, and the interface imposes no order between calls.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0501Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0501Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0502Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0502Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0503Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0504Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0504Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0505Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0505Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0506Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0507Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0507Res

interface Robm0500Api {

    suspend fun submit0507(request: ROBM0507Req): ROBM0507Res

    suspend fun query0501(request: ROBM0501Req): ROBM0501Res

    /**
     * Unlike the other six methods, this one takes no request object and only returns its
     * response.
     */
    suspend fun fetch0506(): ROBM0506Res

    suspend fun submit0505(request: ROBM0505Req): ROBM0505Res

    suspend fun query0503(request: ROBM0503Req): ROBM0503Res

    suspend fun query0502(request: ROBM0502Req): ROBM0502Res

    suspend fun submit0504(request: ROBM0504Req): ROBM0504Res
    
}
