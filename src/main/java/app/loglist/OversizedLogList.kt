/*
 * Singleton invalid zip result whose text says log-list.zip is too large.
 */
package app.loglist

import app.result.LogListZipResult

object OversizedLogList : LogListZipResult.Invalid() {
    override fun toString(): String {
        return "log-list.zip is too large"
    }
}
