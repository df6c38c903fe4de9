/*
 * Groups nine nested path setters that all behave the same: each keeps one path string from its
 * constructor and, when invoked with two URLBuilder values, passes that string to the setPath
 * extension on the first builder. Because each implements Function2<URLBuilder, URLBuilder, Unit>,
 * an instance fits wherever a block of type URLBuilder.(URLBuilder) -> Unit is expected, with the
 * receiver arriving as the first argument. The outer class holds no state of its own.
 */
package app.fixeddeposit

import io.ktor.http.URLBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath

class DepositPaths {
    class PathSetter1 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        /**
         * The stored path is applied on every invocation, so one instance can configure any number
         * of builders.
         */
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

    class PathSetter5 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class PathSetter6 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class PathSetter7 (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class RequestPathSetter (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }

    class PathHeaderSetter (private val path: String) : Function2<URLBuilder, URLBuilder, Unit>{
        override fun invoke(url: URLBuilder, path2: URLBuilder) {
            url.setPath(path)
        }
    }
}
