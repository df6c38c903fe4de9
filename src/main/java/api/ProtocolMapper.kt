package api

import P4.F_2
import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol

/**
 * [URLProtocol] を [F_2] へ変換する。
 */
fun URLProtocol.toProtocolScheme(): F_2 {
    // Exhaustive when with no else: a new protocol value fails to compile until it is mapped.
    return when (this) {
        URLProtocol.HTTP -> F_2.b()
        URLProtocol.HTTPS -> F_2.c()
    }
}
