package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.network.UrlBuilder
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom

fun UrlBuilder.buildPrefix(): String = buildString {
    append(protocol.name).append("://").append(host)
}

/** Prefix, then the port when it is set and not the protocol's default, then the path. */
fun UrlBuilder.formatRoute(): String = buildString {
    append(buildPrefix())

    if (port != 0 && port != protocol.defaultPort) {
        append(":").append(port.toString())
    }

    append(encodedPath)
}

/**
 * Always starts with one slash, e.g. ["a", "b"] gives "/a/b" and ["", "a"] gives "/a".
 */
fun UrlBuilder.normalizeRoute(): String {
    val path = pathSegments.joinToString("/")
    return when {
        path.startsWith('/') -> path
        else -> "/$path"
    }
}

/**
 * Takes the whole URL that joinServiceURL builds (or an absolute path on the current host).
 */
fun UrlBuilder.setPath(value: String) {
    takeFrom(value)
}
