/*
 * Exhaustively maps the app's URLProtocol values onto Ktor's matching HTTP and HTTPS constants.
 */
package api

import io.ktor.http.URLProtocol as F_2
import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol

/**
 * [URLProtocol] を [F_2] へ変換する。
 */
fun URLProtocol.toProtocolScheme(): F_2 {
    return when (this) {
        URLProtocol.HTTP -> F_2.HTTP
        URLProtocol.HTTPS -> F_2.HTTPS
    }
}
