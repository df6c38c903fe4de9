package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext

internal class InstallRefreshCheck(private val handling: OAuthHandling) {
    /**
     * Runs before each send and adds headers only when isSendWithoutRequest does not hold.
     */
    operator suspend fun invoke(ctx: PipelineContext<Any, HttpRequestBuilder>, subject: Any) {
        val req = ctx.context
        if (!handling.isSendWithoutRequest(req)) {
            handling.addRequestHeaders(req)
        }
    }
}
