/*
 * Function object taking two URLBuilders, where each invoke passes the path fixed at construction
 * to setPath on the first one.
 */
package app.fixeddeposit

import io.ktor.http.URLBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import kotlin.jvm.internal.Lambda

internal class WithdrawUrlSecondH(private val path: String) : Lambda<Unit>(2), Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.setPath(path)
    }
}
