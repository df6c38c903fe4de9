/*
 * Singleton invalid zip result whose text reports that the contained log-list.sig is too large.
 */
package app.loglist

import app.result.LogListZipResult

object OversizedSignatureFile : LogListZipResult.Invalid() {
    override fun toString(): String {
        return "log-list.zip contains too large log-list.sig file"
    }
}
