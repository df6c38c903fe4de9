// Stand-in for the vendor's multiplatform core library (not served by any registry): only the members the app calls.
package com.teamlab.smartphone.multiplatform.core.util.env

/**
 * Build environment, found by name (case-insensitive); protocol and port of the API hosts, a null
 * port meaning the protocol's default.
 */
enum class Flavor(val protocol: URLProtocol, val port: Int?) {
    Prod(URLProtocol.HTTPS, null),
}
