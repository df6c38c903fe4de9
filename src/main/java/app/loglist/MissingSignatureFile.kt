/*
 * Singleton invalid zip result whose text reports that log-list.sig is missing.
 */
package app.loglist

import app.result.LogListZipResult

object MissingSignatureFile : LogListZipResult.Invalid() {
    override fun toString(): String {
        return "log-list.zip missing log-list.sig file"
    }
}
