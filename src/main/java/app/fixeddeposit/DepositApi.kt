/*
 * Declares suspending calls as an interface, each paired by number with its request and response
 * models. Callers must be in a coroutine, and the interface itself holds no state and sets no
 * order between calls. The methods come in three shapes: request in and response out; no request
 * with a response; and a request or nothing in with no return value, where finishing without an
 * exception is all a caller learns.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4107Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4109Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4111Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4115Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4117Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4118Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4120Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Res

interface DepositApi {

    /**
     * Takes nothing and returns Unit, so a caller learns only whether it completed or threw.
     */
    suspend fun callRobm4101Status()


    /**
     * Shares its number with callRobm4101Status above but, unlike it, takes a request and returns
     * a response.
     */
    suspend fun callRobm4101(robm4101Req: ROBM4101Req): ROBM4101Res


    suspend fun callRobm4102(robm4102Req: ROBM4102Req): ROBM4102Res


    /**
     * Takes a request but returns Unit; callRobm4111 and callRobm4118 below follow the same
     * pattern.
     */
    suspend fun callRobm4117(robm4117Req: ROBM4117Req)


    suspend fun callRobm4103(robm4103Req: ROBM4103Req): ROBM4103Res


    suspend fun callRobm4104(robm4104Req: ROBM4104Req): ROBM4104Res


    suspend fun callRobm4105(robm4105Req: ROBM4105Req): ROBM4105Res


    suspend fun callRobm4114(robm4114Req: ROBM4114Req): ROBM4114Res


    suspend fun callRobm4111(robm4111Req: ROBM4111Req)


    suspend fun callRobm4121(robm4121Req: ROBM4121Req): ROBM4121Res


    suspend fun callRobm4108(robm4108Req: ROBM4108Req): ROBM4108Res


    /**
     * No request argument, as with callRobm4115, callRobm4120 and callRobm4107 further down.
     */
    suspend fun callRobm4109(): ROBM4109Res


    suspend fun callRobm4118(robm4118Req: ROBM4118Req)


    suspend fun callRobm4115(): ROBM4115Res

    suspend fun callRobm4116(robm4116Req: ROBM4116Req): ROBM4116Res

    suspend fun callRobm4120(): ROBM4120Res

    suspend fun callRobm4106(robm4106Req: ROBM4106Req): ROBM4106Res

    suspend fun callRobm4107(): ROBM4107Res
}
