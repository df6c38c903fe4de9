package app.ktor.plugins

import api.headers.ExcludedPaths
import io.ktor.client.request.HttpRequestBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.normalizeRoute

object ExcludedPathPredicate : (HttpRequestBuilder) -> Boolean {
    override fun invoke(request: HttpRequestBuilder): Boolean {
        val paths = ExcludedPaths.getExcludedPaths()
        // True only when the normalized route contains none of the excluded paths. Matching is by
        // substring, not exact path.
        return paths.none { request.url.normalizeRoute().contains(it) }
    }
}
