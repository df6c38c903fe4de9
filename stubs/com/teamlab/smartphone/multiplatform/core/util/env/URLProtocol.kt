// Stand-in for the vendor's multiplatform core library (not served by any registry): only the members the app calls.
package com.teamlab.smartphone.multiplatform.core.util.env

enum class URLProtocol {
    HTTP,
    HTTPS,
}
