/*
 * Stores a path; invoking with two UrlBuilders calls setPath with it on the first and ignores the
 * second.
 */
package app.fixeddeposit

import app.network.UrlBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import kotlin.jvm.internal.Lambda

internal class WithdrawUrlAction2(private val path: String) : Lambda<Unit>(2), Function2<UrlBuilder, UrlBuilder, Unit> {
    override fun invoke(url: UrlBuilder, other: UrlBuilder) {
        url.setPath(path)
    }
}
