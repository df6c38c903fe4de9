package app.ktor.plugins

import api.headers.ExcludedPaths
import io.ktor.client.request.HttpRequestBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.normalizeRoute

object ExcludedPathPredicate : (HttpRequestBuilder) -> Boolean {
    override fun invoke(request: HttpRequestBuilder): Boolean {
        val paths = ExcludedPaths.excludedPaths
        // True when the normalized route contains one of the excluded paths, which go without a
        // token. Matching is by substring, not exact path.
        return paths.any { request.url.normalizeRoute().contains(it) }
    }
}
