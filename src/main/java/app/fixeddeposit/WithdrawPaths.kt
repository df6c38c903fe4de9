/*
 * Holds four nested setters with the same body as those in DepositPaths: each stores a path string
 * and, when invoked, applies it to the first URLBuilder through the setPath extension.
 */
package app.fixeddeposit

import io.ktor.http.URLBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath

class WithdrawPaths {
    /**
     * As a Function2, an instance can be passed directly where a URLBuilder.(URLBuilder) -> Unit
     * block is expected.
     */
    class PathSetter1 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class PathSetter2 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class PathSetter3 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class PathSetter4 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }
}
