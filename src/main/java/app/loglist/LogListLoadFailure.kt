/*
 * Wraps an exception from loading the log-list zip as an invalid zip result, naming the cause in
 * its text.
 */
package app.loglist

import app.result.LogListZipResult
import util.DimensionUtil

data class LogListLoadFailure(val cause: Exception) : LogListZipResult.Invalid() {
    override fun toString(): String {
        return "log-list.zip failed to load with ${DimensionUtil.describe(cause)}"
    }
}
