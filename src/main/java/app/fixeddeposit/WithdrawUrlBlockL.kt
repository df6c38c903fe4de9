package app.fixeddeposit

import io.ktor.http.URLBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath

/**
 * `url { }` block that applies [setPath] with [path] to the [URLBuilder].
 */
internal class WithdrawUrlBlockL(private val path: String) :
    (URLBuilder, URLBuilder) -> Unit {

    /**
     * Only the first builder is written; the second argument is ignored.
     */
    override fun invoke(builder: URLBuilder, unused: URLBuilder) {
        builder.setPath(path)
    }
}
